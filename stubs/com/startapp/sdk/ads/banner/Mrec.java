/*
 * Stand-in for the StartApp ads SDK's Mrec (not served, no ad network here): an empty view in the
 * ad's place.
 */
package com.startapp.sdk.ads.banner;

import android.app.Activity;
import android.view.View;

public class Mrec extends View {

    public Mrec(Activity activity) {
        super(activity);
    }
}
