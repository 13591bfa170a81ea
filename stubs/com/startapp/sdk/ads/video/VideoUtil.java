/*
 * Stand-in for the StartApp SDK's internal VideoUtil (not served), only in the part that the
 * viewability tracker calls: it hands out the root viewability agent.
 */
package com.startapp.sdk.ads.video;

import app.viewability.agent.ViewabilityAgent;

public class VideoUtil {

    public final ViewabilityAgent agent = new ViewabilityAgent();

    public ViewabilityAgent a() {
        return agent;
    }
}
