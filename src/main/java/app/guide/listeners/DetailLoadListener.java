package app.guide.listeners;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.guide.listeners.model.GameItem;

import com.evredex.guideformpl.CategoryDetailActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills the detail lists with the games tagged with the selected category.
 */
public class DetailLoadListener implements b.a.b.p.b_2 {

    public final CategoryDetailActivity activity;

    public DetailLoadListener(CategoryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object response) {
        // Only allGames is cleared, so popularGames and searchableGames keep growing if this runs
        // again.
        activity.allGames.clear();

        try {
            JSONObject jsonObj = new JSONObject((String) response);

            // Getting JSON Array node
            JSONArray games = jsonObj.getJSONArray("games");

            // looping through All games
            for (int i = 0; i < games.length(); i++) {
                JSONObject c = games.getJSONObject(i);
                String code = c.getString("code");
                JSONObject name = c.getJSONObject("name");
                String enName = name.getString("en");
                JSONObject assets = c.getJSONObject("assets");
                String brickUrl = assets.getString("brick");
                // Populate list of games which belong to the selected category
                JSONObject cats = c.getJSONObject("categories");
                JSONArray engCats = cats.getJSONArray("en");
                // A game that lists the selected category twice is added twice.
                for (int n = 0; n < engCats.length(); n++) {
                    if (activity.categoryName.equals(engCats.getString(n))) {
                        activity.popularGames.add(new GameItem(code, enName, brickUrl));
                        activity.searchableGames.add(new GameItem(code, enName, brickUrl));
                    }
                }
            }
        } catch (final JSONException e) {
            e.printStackTrace();
        }

        // populate recycler view with games
        activity.gameRecyclerView.setHasFixedSize(true);
        GridLayoutManager layoutManager =
                new GridLayoutManager(activity, 2, LinearLayoutManager.VERTICAL, false);
        activity.gameRecyclerView.setLayoutManager(layoutManager);

        RecyclerView.d_2 adapter = activity.new GameListAdapter(activity, activity.popularGames);
        activity.gameRecyclerView.setAdapter(adapter);
        adapter.a_5.b();

        activity.progressDialog.dismiss();
        activity.searchButton.setVisibility(View.VISIBLE);
    }
}
