/*
 * Drives the category detail screen under Robolectric against a local HTTPS catalogue server. Each
 * screen is opened by category name, and the test waits until its search button shows, which marks
 * that the game list has loaded. Helpers read titles from the RecyclerView's laid-out rows and run
 * a query through the search dialog, polling the main looper because the catalogue answers on
 * another thread. The first test covers the two-column grid, game taps, search and the real-cash
 * card with ads off. The second runs with ads on and real games off and starts no server.
 */
package com.evredex.guideformpl;

import static com.evredex.guideformpl.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpsServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A category's games, with the catalogue stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CategoryDetailActivityTest {

    private CategoryDetailActivity open(String catName) throws Exception {
        Intent intent = new Intent(TestSupport.app(), CategoryDetailActivity.class).putExtra("catName", catName);
        final CategoryDetailActivity detail = Robolectric.buildActivity(CategoryDetailActivity.class, intent).setup().get();
        // idleUntil fails with "timed out" after about ten seconds if the button never becomes
        // visible.
        idleUntil(() -> detail.searchBtn.getVisibility() == View.VISIBLE);
        return detail;
    }

    /**
     * Reads the text of view id from each child row in child order, so only rows that are laid out
     * are counted.
     */
    private static List<String> titles(RecyclerView list, int id) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return titles;
    }

    private static RecyclerView search(Dialog dialog, String query) throws Exception {
        ((SearchView) dialog.findViewById(R.id.searchView)).setQuery(query, true);
        RecyclerView results = dialog.findViewById(R.id.search_recycler);
        // Waits until the adapter exists and every item has a laid-out row, so the returned
        // children are the full result. An empty result passes at once, since zero equals zero.
        idleUntil(() -> results.getAdapter() != null && results.getChildCount() == results.getAdapter().getItemCount());
        return results;
    }

    @Test
    public void showsTheCategorysGamesSearchesThemAndOpensThem() throws Exception {
        // The first argument sets adsEnabled and the second realGamesEnabled: here ads are off and
        // real-cash games are on.
        TestSupport.settings("no", "yes");
        HttpsServer server = TestSupport.catalogue();
        try {
            CategoryDetailActivity arcade = open("Arcade");
            assertEquals(2, ((GridLayoutManager) arcade.game_recyclerView.getLayoutManager()).getSpanCount());
            assertEquals(Arrays.asList("Sky Jump", "Cannon Blast"), titles(arcade.game_recyclerView, R.id.game_title));
            assertFalse(arcade.pDialog.isShowing());
            assertEquals(View.GONE, arcade.bannerLayout.getVisibility());

            // The second row, Cannon Blast, opens its game with the code Cannon, so a row carries
            // a game code distinct from its title.
            arcade.game_recyclerView.getChildAt(1).performClick();
            Intent game = shadowOf(arcade).getNextStartedActivity();
            assertEquals("Cannon", game.getStringExtra("gameCode"));

            arcade.searchBtn.performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Matching ignores case: SKY finds Sky Jump. block finds nothing because Block Stack
            // is not in Arcade, and a blank query lists nothing.
            assertEquals(Arrays.asList("Sky Jump"), titles(search(dialog, "SKY"), R.id.searchTitle));
            assertEquals(Arrays.asList(), titles(search(dialog, "block"), R.id.searchTitle));
            assertEquals(Arrays.asList(), titles(search(dialog, "  "), R.id.searchTitle));
            // The single hit for blast starts the same Cannon game as its grid row.
            search(dialog, "blast").getChildAt(0).performClick();
            assertEquals("Cannon", shadowOf(arcade).getNextStartedActivity().getStringExtra("gameCode"));

            // A game of two categories shows in both.
            CategoryDetailActivity featured = open("Featured");
            assertEquals(Arrays.asList("Block Stack", "Cannon Blast"), titles(featured.game_recyclerView, R.id.game_title));
            // With real games on, the card shows, and its start button opens GamingDetail with the
            // game type Cash.
            assertEquals(View.VISIBLE, featured.realGamesCard.getVisibility());
            featured.startNowBtn.performClick();
            Intent cash = shadowOf(featured).getNextStartedActivity();
            assertEquals(GamingDetail.class.getName(), cash.getComponent().getClassName());
            assertEquals("Cash", cash.getStringExtra("gameType"));
        } finally {
            // Stopping the server in finally keeps a failed assertion from leaving it bound for
            // the next test.
            server.stop(0);
        }
    }

    @Test
    public void startNowGoesOnAfterTheAdAndTheCardHidesWhenRealGamesAreOff() throws Exception {
        TestSupport.settings("yes", "no");
        Intent intent = new Intent(TestSupport.app(), CategoryDetailActivity.class).putExtra("catName", "Arcade");
        CategoryDetailActivity detail = Robolectric.buildActivity(CategoryDetailActivity.class, intent).setup().get();
        // Real games off hides the card. The next lines still click its start button, which goes
        // straight on to the cash game page.
        assertEquals(View.GONE, detail.realGamesCard.getVisibility());
        assertEquals(View.VISIBLE, detail.adTxtBanner.getVisibility());

        detail.startNowBtn.performClick();
        assertEquals("Cash", shadowOf(detail).getNextStartedActivity().getStringExtra("gameType"));
    }
}
