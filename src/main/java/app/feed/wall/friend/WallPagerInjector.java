/*
 * Sets the four dependencies of a WallPagerImmersiveFragment by assigning its public fields
 * directly, one distinct field per static method, so the calls can come in any order.
 * injectMembers makes no assignment.
 */
package app.feed.wall.friend;

import app.android.client.shared.core.repository.groups.GroupsRepository;
import app.core.post.Pager;
import app.core.post.PostActions;
import app.android.client.shared.core.repository.hashtags.HashtagsRepository;

import dagger.MembersInjector;

import uk.co.disciplemedia.domain.v2.wall.WallPagerImmersiveFragment;

public final class WallPagerInjector implements MembersInjector<WallPagerImmersiveFragment> {

    @Override
    public void injectMembers(WallPagerImmersiveFragment instance) {
        // members are set through the static inject methods
    }

    public static void injectPostActions(WallPagerImmersiveFragment instance, PostActions postActions) {
        instance.postActions = postActions;
    }

    public static void injectPager(WallPagerImmersiveFragment instance, Pager pager) {
        instance.pager = pager;
    }

    /**
     * Stores a GroupsRepository in applicationLifecycle.
     */
    public static void injectApplicationLifecycle(WallPagerImmersiveFragment instance, GroupsRepository applicationLifecycle) {
        instance.applicationLifecycle = applicationLifecycle;
    }

    /**
     * shareHelper takes a HashtagsRepository, matching the shareHelper setter for WallFragmentV2,
     * so the same binding can serve both fragments.
     */
    public static void injectShareHelper(WallPagerImmersiveFragment instance, HashtagsRepository shareHelper) {
        instance.shareHelper = shareHelper;
    }
}
