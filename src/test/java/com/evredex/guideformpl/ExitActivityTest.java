/*
 * Checks the exit screen's ad area and its two buttons, each of which finishes the activity. With
 * ads on, the placeholder is hidden and an Mrec is the ad layout's first child. With ads off, the
 * placeholder shows and the ad layout is gone.
 */
package com.evredex.guideformpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.startapp.sdk.ads.banner.Mrec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The exit screen. */
@RunWith(RobolectricTestRunner.class)
public class ExitActivityTest {

    @Test
    public void yesClosesTheTaskAndAdsFillTheMrecArea() {
        TestSupport.settings("yes", "yes");
        ExitActivity exit = Robolectric.setupActivity(ExitActivity.class);
        assertEquals(View.GONE, exit.adPlaceHolder.getVisibility());
        assertTrue(exit.startAppLayout.getChildAt(0) instanceof Mrec);

        exit.yesButton.performClick();
        assertTrue(exit.isFinishing());
    }

    @Test
    public void noGoesBackAndWithoutAdsThePlaceholderShows() {
        TestSupport.settings("no", "yes");
        ExitActivity exit = Robolectric.setupActivity(ExitActivity.class);
        assertEquals(View.VISIBLE, exit.adPlaceHolder.getVisibility());
        assertEquals(View.GONE, exit.startAppLayout.getVisibility());

        exit.noButton.performClick();
        assertTrue(exit.isFinishing());
    }
}
