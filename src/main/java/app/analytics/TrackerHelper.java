/*
 * Bundles an analytics sink, a session and a request interceptor in public fields, null until
 * assigned.
 */
package app.analytics;

import app.resources.core.data.account.RequestInterceptor;
import app.client.core.resources.remote.network.session.Session;

public class TrackerHelper {
    public AnalyticsSink sink;
    public Session settings;
    public RequestInterceptor interceptor;
}
