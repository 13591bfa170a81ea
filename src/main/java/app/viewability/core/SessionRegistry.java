package app.viewability.core;

import app.viewability.session.TrackedView;

import java.util.ArrayList;
import java.util.List;

/**
 * The ad sessions that the viewability passes track.
 */
public final class SessionRegistry {

    public static SessionRegistry instance = new SessionRegistry();

    /**
     * The getter hands out this list itself, unsynchronized, so adding or clearing changes what
     * the passes see.
     */
    public final List<TrackedView> trackedViews = new ArrayList<>();

    /** The tracked sessions; add one to track it. */
    public List<TrackedView> getTrackedViews() {
        return trackedViews;
    }
}
