/*
 * Turns the games JSON response into the category screen's data and binds it to a list. It refills
 * four lists owned by the activity: every game, a searchable copy, the ordered distinct category
 * names, and one CategoryGroup per name holding the games tagged with it. After parsing, whether
 * or not it succeeded, it attaches a vertical adapter over the groups, dismisses the progress
 * dialog and reveals the content.
 */
package app.guide.listeners;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;

import app.guide.listeners.model.CategoryGroup;
import app.guide.listeners.model.GameItem;

import com.evredex.guideformpl.CategoryActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryLoadListener implements Response.Listener<String> {

    public final CategoryActivity activity;

    public CategoryLoadListener(CategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        // All four lists are cleared first, so a repeated response rebuilds them instead of
        // appending duplicates.
        activity.allGames.clear();
        activity.categoryNames.clear();
        activity.categoryGroups.clear();
        activity.searchableGames.clear();

        try {
            JSONObject jsonObj = new JSONObject(response);

            // Getting JSON Array node
            JSONArray games = jsonObj.getJSONArray("games");
            // "Featured" always comes first in the category list
            activity.categoryNames.add("Featured");

            // looping through All games
            for (int i = 0; i < games.length(); i++) {
                // Each game must have code, name.en, assets.brick and categories.en. A missing key
                // throws and ends the loop, and only the games read before it are kept.
                JSONObject c = games.getJSONObject(i);
                String code = c.getString("code");
                JSONObject name = c.getJSONObject("name");
                String enName = name.getString("en");
                JSONObject assets = c.getJSONObject("assets");
                String brickUrl = assets.getString("brick");

                // Collect this game's categories and any new category names
                JSONObject cats = c.getJSONObject("categories");
                JSONArray engCats = cats.getJSONArray("en");
                ArrayList<String> catNames = new ArrayList<>();
                for (int n = 0; n < engCats.length(); n++) {
                    catNames.add(engCats.getString(n));
                    // Names are kept in first-seen order through a linear contains check. For
                    // example, games tagged [A, B] and then [B, C] give Featured, A, B, C.
                    if (!activity.categoryNames.contains(engCats.getString(n))) {
                        activity.categoryNames.add(engCats.getString(n));
                    }
                }
                // Add game items to list and make list which is searchable
                activity.allGames.add(new GameItem(code, enName, brickUrl, catNames));
                // A second GameItem is built rather than reusing the first, so the searchable list
                // holds its own objects, while both items share the same catNames list.
                activity.searchableGames.add(new GameItem(code, enName, brickUrl, catNames));
            }
            // Divide game items into separate list according to their categories
            for (int i = 0; i < activity.categoryNames.size(); i++) {
                ArrayList<GameItem> gameObjects = new ArrayList<>();
                for (int n = 0; n < activity.allGames.size(); n++) {
                    GameItem game = activity.allGames.get(n);
                    ArrayList<String> gameCats = game.getGameCat();
                    for (int k = 0; k < gameCats.size(); k++) {
                        // A game that lists the same tag twice is added twice to that group.
                        if (gameCats.get(k).equals(activity.categoryNames.get(i))) {
                            gameObjects.add(game);
                        }

                    }
                }
                // Create object of CategoryGroup containing category names and list of games
                activity.categoryGroups.add(new CategoryGroup(activity.categoryNames.get(i), gameObjects));
            }
        } catch (final JSONException e) {
            // A parse error skips the grouping step, so categoryGroups stays empty while allGames
            // keeps the games read before the failure. The binding below still runs.
            e.printStackTrace();
        }

        activity.categoriesRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager =
                new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        activity.categoriesRecyclerView.setLayoutManager(layoutManager);

        // CategoryAdapter is an inner class of the activity, hence the activity.new form. It
        // receives the activity's own categoryGroups list rather than a copy.
        RecyclerView.Adapter adapter = activity.new CategoryAdapter(activity, activity.categoryGroups);
        activity.categoriesRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // The dialog is dismissed and the content shown only after the adapter is attached, so the
        // list is ready when it appears.
        activity.progressDialog.dismiss();
        activity.contentLayout.setVisibility(View.VISIBLE);
    }
}
