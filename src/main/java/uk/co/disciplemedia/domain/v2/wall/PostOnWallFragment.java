/*
 * Holds six public dependency fields for outside code to fill, and declares no methods.
 */
package uk.co.disciplemedia.domain.v2.wall;

import app.cache.Cache;
import app.core.post.PostActions;
import app.android.client.shared.core.data.storage.LocalDataStorage;
import app.media.MediaPicker;
import app.analytics.AnalyticsEventTracker;
import uk.co.disciplemedia.disciple.core.repository.livestream.LiveStreamRepository2;

public class PostOnWallFragment {
    public PostActions postActions;
    public LiveStreamRepository2 liveStreamRepository;
    /**
     * Holds a LocalDataStorage, as its declared type shows.
     */
    public LocalDataStorage groupLoader;
    public AnalyticsEventTracker analyticsEventTracker;
    public Cache cache;
    public MediaPicker mediaPicker;
}
