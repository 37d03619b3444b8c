/*
 * Checks, under Robolectric, what the analytics tracker sends to the server held by the rule. Each
 * test takes the tracker that the app's component injects into a PostOnWallFragment, fires events,
 * waits until the server has recorded the expected number, then reads the recorded maps. Search
 * and folder events arrive with a nested event map, while video events arrive flat with bracketed
 * metadata keys. Media-post counters are checked on the tracker's sink instead, and flushing them
 * must add no server event.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import analytics.service.AnalyticsClient;
import server.StandInServerRule;
import uk.co.disciplemedia.application.DiscipleApplication;
import uk.co.disciplemedia.domain.v2.wall.PostOnWallFragment;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsEventTrackerTest {
    /**
     * The rule supplies the server whose analyticsEvents list every test reads; JUnit builds a new
     * test instance, and so a new rule, for each test.
     */
    @Rule
    public StandInServerRule stand = new StandInServerRule();

    private AnalyticsEventTracker tracker;

    @Before
    public void trackerFromTheGraph() {
        PostOnWallFragment fragment = new PostOnWallFragment();
        // Injection fills the fragment's analyticsEventTracker from the application component, so
        // the tracker is wired the way the app wires it.
        DiscipleApplication.instance().component.injectPostOnWallFragment(fragment);
        tracker = fragment.analyticsEventTracker;
    }

    @SuppressWarnings("unchecked")
    @Test
    public void eventsReachTheServerWithAndWithoutAUser() throws Exception {
        tracker.sendSearchHashtagClick("u1", "cats", "#cat");
        // Sending is asynchronous, so each send waits for the server count before the next one,
        // which pins the search event at index 0 and the folder event at index 1.
        StandInServerRule.await(() -> stand.server.analyticsEvents.size() == 1);
        tracker.sendFolderView(7L);
        StandInServerRule.await(() -> stand.server.analyticsEvents.size() == 2);

        Map<String, Object> search = stand.server.analyticsEvents.get(0);
        assertEquals("u1", search.get("user_id"));
        assertEquals("20897", search.get("app_build"));
        Map<String, Object> event = (Map<String, Object>) search.get("event");
        assertEquals("search_hashtag_click", event.get("event_type"));
        assertEquals(Map.of("query", "cats", "hashtag", "#cat"), event.get("properties"));

        Map<String, Object> folder = stand.server.analyticsEvents.get(1);
        // The folder event was sent without a user, and the user_id key is absent altogether
        // rather than present with an empty value.
        assertFalse(folder.containsKey("user_id"));
        // The numeric folder id 7 arrives as the string "7".
        assertEquals(Map.of("folder_id", "7"), ((Map<String, Object>) folder.get("event")).get("properties"));
    }

    @Test
    public void videoMetadataLeavesOutANegativePostId() throws Exception {
        tracker.sendVideoPlayStart(-1L, 5, 6, false);
        StandInServerRule.await(() -> stand.server.analyticsEvents.size() == 1);
        tracker.sendVideoPlayAbort(3L, 5, 6, true, 1500);
        StandInServerRule.await(() -> stand.server.analyticsEvents.size() == 2);

        // Video events carry event_type and post_id at the top level and their details under keys
        // such as metadata[video_id].
        Map<String, Object> start = stand.server.analyticsEvents.get(0);
        assertEquals("video_play_start", start.get("event_type"));
        assertEquals("-1", start.get("post_id"));
        // The post id -1 still appears at the top level but is left out of the metadata, whereas
        // the abort event's post id 3 is kept there.
        assertNull(start.get("metadata[post_id]"));
        assertEquals("5", start.get("metadata[video_id]"));

        Map<String, Object> abort = stand.server.analyticsEvents.get(1);
        assertEquals("3", abort.get("metadata[post_id]"));
        assertEquals("1500", abort.get("metadata[abort_time]"));
        // The abort time 1500 and the preroll flag true also arrive as strings.
        assertEquals("true", abort.get("metadata[preroll]"));
    }

    @Test
    public void onlyGifsAndMemesAreCountedAndFlushHandsThemOn() {
        // The cast depends on the injected sink being an AnalyticsClient, whose pending and
        // flushed counter maps are read directly.
        AnalyticsClient client = (AnalyticsClient) tracker.sink;
        tracker.recordMediaPost(AnalyticsEventTracker.ContentType.GIF);
        tracker.recordMediaPost(AnalyticsEventTracker.ContentType.Meme);
        tracker.recordMediaPost(AnalyticsEventTracker.ContentType.Photo);
        // Photo adds no counter, so only the GIF and meme keys exist, each at 1.
        assertEquals(Map.of("Total GIFs Posted", 1, "Total Memes Created", 1), client.pendingCounters);

        // flush moves the pending counters into flushedCounters and leaves the pending map empty,
        // and nothing is added to the server's event list.
        tracker.flush();
        assertTrue(client.pendingCounters.isEmpty());
        assertEquals(Map.of("Total GIFs Posted", 1, "Total Memes Created", 1), client.flushedCounters);
        assertEquals(Collections.emptyList(), stand.server.analyticsEvents);
    }
}
