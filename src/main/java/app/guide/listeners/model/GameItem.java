/*
 * Holds one catalogue game in final fields. The category list is stored by reference, not copied,
 * so changes the caller makes to that list show through getGameCat.
 */
package app.guide.listeners.model;

import java.util.ArrayList;

/**
 * One game of the catalogue: its code, title, thumbnail and category names.
 */
public class GameItem {

    public final String gameCode;
    public final String gameTitle;
    public final String gameThumb;
    public final ArrayList<String> gameCat;

    public GameItem(String gameCode, String gameTitle, String gameThumb, ArrayList<String> gameCat) {
        this.gameCode = gameCode;
        this.gameTitle = gameTitle;
        this.gameThumb = gameThumb;
        this.gameCat = gameCat;
    }

    public GameItem(String gameCode, String gameTitle, String gameThumb) {
        // Without categories, each game gets its own new empty list, so getGameCat never returns
        // null for games built this way.
        this(gameCode, gameTitle, gameThumb, new ArrayList<String>());
    }

    public String getGameCode() {
        return gameCode;
    }

    public String getGameTitle() {
        return gameTitle;
    }

    public String getGameThumb() {
        return gameThumb;
    }

    public ArrayList<String> getGameCat() {
        return gameCat;
    }
}
