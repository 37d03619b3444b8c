/*
 * Target for named events with properties and integer counter increments.
 */
package app.analytics;

import java.util.Map;

public interface AnalyticsSink {
    void trackEvent(String name, Map<String, Object> properties);
    void incrementCounter(String counterName, int counterValue);
}
