/*
 * Opens the game page with a game type and code in its intent, then checks the URL its WebView
 * loads, the leave dialog on back, and a load error. A non-cash type with a code loads that game's
 * page. The Cash type with an empty code loads the site root. Both URLs carry the partner id from
 * settings.
 */
package com.evredex.guideformpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The game page. */
@RunWith(RobolectricTestRunner.class)
public class GamingDetailTest {

    private GamingDetail open(String type, String code) {
        Intent intent = new Intent(TestSupport.app(), GamingDetail.class)
                .putExtra("gameType", type).putExtra("gameCode", code);
        return Robolectric.buildActivity(GamingDetail.class, intent).setup().get();
    }

    @Test
    public void loadsTheGameAndBackOnTheFirstPageAsksToLeave() {
        TestSupport.settings("no", "yes");
        GamingDetail game = open("noCash", "SkyJump");
        // The id query parameter is the partnerId that settings put in MyApplication.
        assertEquals("https://www.gamezop.com/g/SkyJump?id=4583", shadowOf(game.webView).getLastLoadedUrl());

        game.onBackPressed();
        AlertDialog leave = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(leave.isShowing());
        // The negative button keeps the player in the game. Idling the looper lets the click
        // handling run before the check.
        leave.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(game.isFinishing());

        game.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(game.isFinishing());
    }

    @Test
    public void cashOpensTheLobbyAndALoadErrorIsShown() {
        TestSupport.settings("no", "yes");
        GamingDetail game = open("Cash", "");
        assertEquals("https://www.gamezop.com/?id=4583", shadowOf(game.webView).getLastLoadedUrl());

        // Calls the client's error callback directly. The page then shows the description after a
        // fixed prefix in a toast and also shows a dialog.
        shadowOf(game.webView).getWebViewClient().onReceivedError(game.webView, -2, "net::ERR_NAME_NOT_RESOLVED", game.url);
        assertEquals("Something Went Wrong! net::ERR_NAME_NOT_RESOLVED", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
