package app.analytics;

import analytics.service.AnalyticsClient;

/**
 * Pushes what the outside analytics service has batched on to it.
 */
public class PushHelper {
    public final AnalyticsClient client;

    public PushHelper(AnalyticsClient client) {
        this.client = client;
    }

    public void flush() {
        client.flush();
    }
}
