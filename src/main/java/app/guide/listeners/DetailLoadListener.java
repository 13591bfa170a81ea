/*
 * Parses the games JSON for the category detail screen and keeps only the games whose English
 * categories contain the activity's catName. Matches go into gameSetPopular, which backs a
 * two-column grid, and into gameSetSearchable. After parsing, even on error, it binds the adapter,
 * dismisses the dialog and reveals the search button.
 */
package app.guide.listeners;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;

import app.guide.listeners.model.GameItem;

import com.evredex.guideformpl.CategoryDetailActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetailLoadListener implements Response.Listener<String> {

    public final CategoryDetailActivity activity;

    public DetailLoadListener(CategoryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        // Only gameSet is cleared, so gameSetPopular and gameSetSearchable keep growing if this runs
        // again.
        activity.gameSet.clear();

        try {
            JSONObject jsonObj = new JSONObject(response);

            // Getting JSON Array node
            JSONArray games = jsonObj.getJSONArray("games");

            // looping through All games
            for (int i = 0; i < games.length(); i++) {
                // All fields are read before the category check, so a game missing any of them
                // stops parsing even when it is outside this category.
                JSONObject c = games.getJSONObject(i);
                String code = c.getString("code");
                JSONObject name = c.getJSONObject("name");
                String enName = name.getString("en");
                JSONObject assets = c.getJSONObject("assets");
                String brickUrl = assets.getString("brick");
                // Populate list of games which belong to the selected category
                JSONObject cats = c.getJSONObject("categories");
                JSONArray engCats = cats.getJSONArray("en");
                for (int n = 0; n < engCats.length(); n++) {
                    // The match is an exact, case-sensitive string comparison. A game tagged with
                    // catName twice is added twice.
                    if (activity.catName.equals(engCats.getString(n))) {
                        // Items here are built without a category list, unlike the ones built on
                        // the category screen.
                        activity.gameSetPopular.add(new GameItem(code, enName, brickUrl));
                        activity.gameSetSearchable.add(new GameItem(code, enName, brickUrl));
                    }
                }
            }
        } catch (final JSONException e) {
            // Games matched before a parse error stay in the lists and are still shown by the grid
            // below.
            e.printStackTrace();
        }

        // populate recycler view with games
        activity.game_recyclerView.setHasFixedSize(true);
        // The grid has two columns. The VERTICAL constant comes from LinearLayoutManager, which
        // GridLayoutManager extends.
        GridLayoutManager layoutManager =
                new GridLayoutManager(activity, 2, LinearLayoutManager.VERTICAL, false);
        activity.game_recyclerView.setLayoutManager(layoutManager);

        // The adapter reads gameSetPopular directly, so it sees whatever that list holds at bind
        // time.
        RecyclerView.Adapter adapter = activity.new GameListAdapter(activity, activity.gameSetPopular);
        activity.game_recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        activity.pDialog.dismiss();
        activity.searchBtn.setVisibility(View.VISIBLE);
    }
}
