/*
 * Stand-in for the outside analytics service behind AnalyticsSink: it keeps the events
 * and counter increments it is given in memory, as a batch until flush() hands the batch on.
 */
package analytics.service;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.analytics.AnalyticsSink;

public class AnalyticsClient implements AnalyticsSink {
    public final List<String> pendingEvents = new ArrayList<>();
    public final Map<String, Integer> pendingCounters = new LinkedHashMap<>();
    public final List<String> flushedEvents = new ArrayList<>();
    public final Map<String, Integer> flushedCounters = new LinkedHashMap<>();

    @Override
    public synchronized void trackEvent(String name, Map<String, Object> properties) {
        pendingEvents.add(name);
    }

    @Override
    public synchronized void incrementCounter(String counterName, int counterValue) {
        pendingCounters.merge(counterName, counterValue, Integer::sum);
    }

    public synchronized void flush() {
        flushedEvents.addAll(pendingEvents);
        pendingEvents.clear();
        pendingCounters.forEach((name, value) -> flushedCounters.merge(name, value, Integer::sum));
        pendingCounters.clear();
    }
}
