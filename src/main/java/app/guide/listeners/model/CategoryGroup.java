package app.guide.listeners.model;

import java.util.ArrayList;

/**
 * A category name with the games listed under it.
 */
public class CategoryGroup {

    public final String catName;
    /**
     * The list is kept as passed, not copied, so later changes to it show in the group.
     */
    public final ArrayList<GameItem> games;

    public CategoryGroup(String catName, ArrayList<GameItem> games) {
        this.catName = catName;
        this.games = games;
    }

    public String getCatName() {
        return catName;
    }
}
