/*
 * Keeps one AnalyticsSink in a final field set at construction.
 */
package app.analytics;

public class AnalyticsHolder {

    public final AnalyticsSink sink;

    public AnalyticsHolder(AnalyticsSink sink) {
        this.sink = sink;
    }
}
