package app.analytics;

import java.util.Map;

public interface AnalyticsSink {
    void trackEvent(String s, Map<String, Object> map);
    /**
     * Callers in this package always pass 1 per recorded post.
     */
    void incrementCounter(String counterName, int counterValue);
}
