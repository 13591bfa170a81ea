package app.viewability.view;

import android.view.View;

import app.viewability.ExposureClock;

import java.util.ArrayList;
import java.util.List;

/**
 * An ad session: its native view, which the ad shows in, when it started and its last pushed state.
 */
public final class ViewSession {

    public enum AdState {
        AD_STATE_HIDDEN,
        AD_STATE_VISIBLE
    }

    public final View nativeView;
    /** Views of the app's own that may cover the ad without counting against it. */
    public final List<View> friendlyObstructions = new ArrayList<>();
    /** The clock reading at the start; passes measured before it don't reach this session. */
    public final double exposure = ExposureClock.measure();
    /**
     * Null until a pass first reaches this session.
     */
    public AdState adState;

    /**
     * The start time is read here, at construction; passes measured before it skip this session.
     */
    public ViewSession(View nativeView) {
        this.nativeView = nativeView;
    }

    public View getNativeView() {
        return nativeView;
    }
}
