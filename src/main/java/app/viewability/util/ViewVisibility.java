package app.viewability.util;

import android.view.View;

/**
 * Whether a view can be seen at all: visible and not fully transparent.
 */
public final class ViewVisibility {

    public static boolean isVisible(View view) {
        // Checks only the view's own flags; a hidden parent or a zero size is not looked at.
        return view.getVisibility() == View.VISIBLE && view.getAlpha() > 0f;
    }
}
