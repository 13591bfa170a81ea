package app.viewability.session;

import app.viewability.view.ViewSession;

/**
 * A session with the id that the passes target it by.
 */
public final class TrackedView {

    /**
     * Pushed as adSessionId, and in isFriendlyObstructionFor on obstructions.
     */
    public final String targetId;
    public final ViewSession session;

    public TrackedView(String targetId, ViewSession session) {
        this.targetId = targetId;
        this.session = session;
    }
}
