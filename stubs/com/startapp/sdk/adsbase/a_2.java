/*
 * Stand-in for the StartApp SDK's internal view cache of a viewability pass (not served), written
 * from the tracker's calls: e() prepares it from SessionRegistry, f() clears it after the pass.
 */
package com.startapp.sdk.adsbase;

import android.view.View;
import android.view.ViewParent;

import app.viewability.core.SessionRegistry;
import app.viewability.session.TrackedView;
import app.viewability.tasks.ViewType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public final class a_2 {

    /** Each shown ad view with its session id. */
    public final HashMap<View, String> adViews = new HashMap<>();
    /** The views that hold an ad view. */
    public final HashSet<View> parentViews = new HashSet<>();
    /** Each friendly obstruction with the ids of the sessions it may cover. */
    public final HashMap<View, ArrayList<String>> obstructions = new HashMap<>();
    public final HashSet<String> visibleIds = new HashSet<>();
    public final HashSet<String> hiddenIds = new HashSet<>();
    /** Whether the walk has passed an ad view: views met after it are drawn over it. */
    public boolean adViewProcessed;

    public void e() {
        if (SessionRegistry.instance == null) {
            return;
        }
        for (TrackedView trackedView : SessionRegistry.instance.getTrackedViews()) {
            View adView = trackedView.session.getNativeView();
            if (adView == null || !adView.isShown()) {
                hiddenIds.add(trackedView.targetId);
                continue;
            }
            visibleIds.add(trackedView.targetId);
            adViews.put(adView, trackedView.targetId);
            for (ViewParent parent = adView.getParent(); parent instanceof View; parent = parent.getParent()) {
                parentViews.add((View) parent);
            }
            for (View obstruction : trackedView.session.friendlyObstructions) {
                if (!obstructions.containsKey(obstruction)) {
                    obstructions.put(obstruction, new ArrayList<String>());
                }
                obstructions.get(obstruction).add(trackedView.targetId);
            }
        }
    }

    public HashSet<String> c() {
        return visibleIds;
    }

    public HashSet<String> d() {
        return hiddenIds;
    }

    /** Parents of ad views are walked into; other views under the ads can't cover them. */
    public ViewType c(View view) {
        if (parentViews.contains(view)) {
            return ViewType.PARENT_VIEW;
        }
        return adViews.containsKey(view) || adViewProcessed ? ViewType.OBSTRUCTION_VIEW : ViewType.UNDERLYING_VIEW;
    }

    public String a(View view) {
        return adViews.get(view);
    }

    public ArrayList<String> b(View view) {
        return obstructions.get(view);
    }

    public void g() {
        adViewProcessed = true;
    }

    public void f() {
        adViews.clear();
        parentViews.clear();
        obstructions.clear();
        visibleIds.clear();
        hiddenIds.clear();
        adViewProcessed = false;
    }
}
