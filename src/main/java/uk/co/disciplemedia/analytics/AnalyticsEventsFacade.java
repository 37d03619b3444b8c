package uk.co.disciplemedia.analytics;

public class AnalyticsEventsFacade {
}
