/*
 * Checks the main menu. The first Play asks for consent, and agreeing stores the string 1 under
 * dialog in the Pref preferences and starts CategoryActivity. Once the flag is stored, later Plays
 * go straight on. The consent dialog's terms and privacy buttons, and the menu's privacy button,
 * open web pages by ACTION_VIEW. Share sends the store link. With ads on, the ad layout shows and
 * holds one view.
 */
package com.evredex.guideformpl;

import static com.evredex.guideformpl.TestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The main menu. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void firstPlayAsksConsentThenLaterPlaysGoStraightOn() {
        TestSupport.settings("no", "yes");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        assertEquals(View.GONE, main.startAppLayout.getVisibility());

        main.playBtn.performClick();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        // Nothing starts while the consent dialog is open.
        assertFalse(shadowOf(main).getNextStartedActivity() != null);

        consent.findViewById(R.id.termsUseBtn).performClick();
        Intent terms = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, terms.getAction());
        assertEquals("https://privacy-policy.example/terms", terms.getDataString());
        consent.findViewById(R.id.privacyBtn).performClick();
        assertEquals("https://privacy-policy.example/home", shadowOf(main).getNextStartedActivity().getDataString());

        consent.findViewById(R.id.agreeBtn).performClick();
        assertFalse(consent.isShowing());
        // Agreeing stores the flag, dismisses the dialog and starts CategoryActivity, which
        // nextStarted reads from the application's queue.
        assertEquals("1", main.getSharedPreferences("Pref", Context.MODE_PRIVATE).getString("dialog", ""));
        assertEquals(CategoryActivity.class.getName(), nextStarted());

        main.playBtn.performClick();
        // The second Play opens no new dialog, because the latest dialog is still the first one.
        assertSame(consent, ShadowDialog.getLatestDialog());
        assertEquals(CategoryActivity.class.getName(), nextStarted());
    }

    @Test
    public void withAdsPlayGoesOnAfterTheAdAndShareAndPrivacyLeave() {
        TestSupport.settings("yes", "yes");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        assertEquals(View.VISIBLE, main.startAppLayout.getVisibility());
        assertEquals(1, main.startAppLayout.getChildCount());
        // The flag is stored before Play, so this test skips consent and reaches CategoryActivity
        // directly.
        main.getSharedPreferences("Pref", Context.MODE_PRIVATE).edit().putString("dialog", "1").commit();

        main.playBtn.performClick();
        assertEquals(CategoryActivity.class.getName(), nextStarted());

        main.shareBtn.performClick();
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=com.evredex.guideformpl"));

        main.ppBtn.performClick();
        assertEquals("https://privacy-policy.example/home", shadowOf(main).getNextStartedActivity().getDataString());
    }
}
