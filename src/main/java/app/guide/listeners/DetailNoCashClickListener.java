/*
 * Opens the game detail for a clicked search result on the category detail screen, passing
 * "noCash" and the game's code to GamingDetail.open with the search adapter's context.
 */
package app.guide.listeners;

import android.view.View;

import app.guide.listeners.model.GameItem;

import com.evredex.guideformpl.GamingDetail;
import com.evredex.guideformpl.CategoryDetailActivity;

public class DetailNoCashClickListener implements View.OnClickListener {

    public final CategoryDetailActivity.SearchAdapter adapter;
    public final GameItem game;

    public DetailNoCashClickListener(CategoryDetailActivity.SearchAdapter adapter, GameItem game) {
        this.adapter = adapter;
        this.game = game;
    }

    @Override
    public void onClick(View v) {
        GamingDetail.open(adapter.context, "noCash", game.getGameCode());
    }
}
