/*
 * Opens the game detail for a clicked grid item, passing the fixed mode "noCash" and the game's
 * code to GamingDetail.open with the grid adapter's context.
 */
package app.guide.listeners;

import android.view.View;

import app.guide.listeners.model.GameItem;

import com.evredex.guideformpl.GamingDetail;
import com.evredex.guideformpl.CategoryDetailActivity;

public class DetailGameClickListener implements View.OnClickListener {

    public final CategoryDetailActivity.GameListAdapter adapter;
    public final GameItem game;

    public DetailGameClickListener(CategoryDetailActivity.GameListAdapter adapter, GameItem game) {
        this.adapter = adapter;
        this.game = game;
    }

    @Override
    public void onClick(View v) {
        GamingDetail.open(adapter.context, "noCash", game.getGameCode());
    }
}
