/*
 * Opens the game detail for one search result on click, passing the fixed mode "noCash" and the
 * game's code to GamingDetail.open with the search adapter's context.
 */
package app.guide.listeners;

import android.view.View;

import app.guide.listeners.model.GameItem;

import com.evredex.guideformpl.GamingDetail;
import com.evredex.guideformpl.CategoryActivity;

public class CategoryNoCashListener implements View.OnClickListener {

    public final CategoryActivity.SearchAdapter adapter;
    public final GameItem game;

    public CategoryNoCashListener(CategoryActivity.SearchAdapter adapter, GameItem game) {
        this.adapter = adapter;
        this.game = game;
    }

    @Override
    public void onClick(View v) {
        GamingDetail.open(adapter.context, "noCash", game.getGameCode());
    }
}
