package uk.co.disciplemedia.analytics;

import java.util.HashMap;
import java.util.Map;

import uk.co.disciplemedia.disciple.core.repository.analytics.AnalyticsRepository;
import uk.co.disciplemedia.disciple.core.repository.analytics.model.EventType;

/**
 * The screens' analytics events, sent to the server through the analytics repository.
 */
public class AnalyticsEventsFacade {
    private final AnalyticsRepository repository;

    public AnalyticsEventsFacade(AnalyticsRepository repository) {
        this.repository = repository;
    }

    /** A post was opened from a wall: the kind of wall and its group or hashtag. */
    public void postFeedView(String postId, FeedType feedType, String feedId) {
        Map<String, String> metadata = new HashMap<>();
        metadata.put("feed_type", feedType.name());
        metadata.put("feed_id", feedId);
        repository.sendAnalyticsEvent(EventType.POST_FEED_VIEW, postId, metadata);
    }
}
