/*
 * Runs CategoryActivity against the HTTPS server returned by TestSupport.catalogue. The first test
 * checks the category rows, the first two games of the Featured group, opening a category, and
 * opening a game found by search. The second checks that a failed request still closes the wait
 * dialog and leaves the content hidden.
 */
package com.evredex.guideformpl;

import static com.evredex.guideformpl.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import app.guide.listeners.model.CategoryGroup;

import com.sun.net.httpserver.HttpsServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The categories screen, with the catalogue stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CategoryActivityTest {

    @Test
    public void listsTheCategoriesAndOpensOneOrASearchedGame() throws Exception {
        // "yes" as the first setting takes onCreate's ads branch; the second test's "no" takes the
        // branch that hides the banner layout.
        TestSupport.settings("yes", "yes");
        HttpsServer server = TestSupport.catalogue();
        try {
            final CategoryActivity categories = Robolectric.setupActivity(CategoryActivity.class);
            // Waits until the content layout is visible, which only happens after the catalogue
            // has loaded.
            idleUntil(() -> categories.contentLayout.getVisibility() == View.VISIBLE);

            assertFalse(categories.progressDialog.isShowing());
            assertEquals(View.VISIBLE, categories.adBannerText.getVisibility());
            RecyclerView rows = categories.categoriesRecyclerView;
            List<String> names = new ArrayList<>();
            for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
                // Each row's root view is the category TextView, so it is cast directly.
                names.add(((TextView) rows.findViewHolderForAdapterPosition(i).itemView).getText().toString());
            }
            assertEquals(Arrays.asList("Featured", "Arcade", "Puzzle & Logic", "Sports & Racing"), names);
            List<String> featured = new ArrayList<>();
            for (CategoryGroup group : categories.categoryGroups) {
                if (group.getCatName().equals("Featured")) {
                    // Collects the first two game codes of every group named Featured; exactly one
                    // such group is expected.
                    featured.add(group.games.get(0).getGameCode() + "," + group.games.get(1).getGameCode());
                }
            }
            assertEquals(Arrays.asList("BlockStack,Cannon"), featured);

            // Position 2 is "Puzzle & Logic", and its name should arrive as the catName extra.
            rows.findViewHolderForAdapterPosition(2).itemView.performClick();
            Intent detail = shadowOf(categories).getNextStartedActivity();
            assertEquals(CategoryDetailActivity.class.getName(), detail.getComponent().getClassName());
            assertEquals("Puzzle & Logic", detail.getStringExtra("catName"));

            categories.findViewById(R.id.searchBtn).performClick();
            // The mixed-case query is submitted at once, which exercises the case-insensitive
            // match in onQueryTextSubmit.
            Dialog search = ShadowDialog.getLatestDialog();
            ((SearchView) search.findViewById(R.id.searchView)).setQuery("tURBO", true);
            RecyclerView results = search.findViewById(R.id.search_recycler);
            // Exactly one game matches, and the result row is clicked once it is laid out.
            idleUntil(() -> results.getChildCount() == 1);
            results.getChildAt(0).performClick();
            Intent game = shadowOf(categories).getNextStartedActivity();
            assertEquals(GamingDetail.class.getName(), game.getComponent().getClassName());
            assertEquals("Racer", game.getStringExtra("gameCode"));
            assertEquals("noCash", game.getStringExtra("gameType"));
        } finally {
            // Stops the server with no delay, even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void aFailedRequestClosesTheWaitDialog() throws Exception {
        TestSupport.settings("no", "yes");
        final CategoryActivity categories = Robolectric.setupActivity(CategoryActivity.class);
        // With ads off, onCreate hides the banner layout straight away, before the request
        // completes.
        assertEquals(View.GONE, categories.bannerLayout.getVisibility());

        idleUntil(() -> !categories.progressDialog.isShowing());
        // On failure, the content layout stays hidden after the dialog closes.
        assertEquals(View.GONE, categories.contentLayout.getVisibility());
    }
}
