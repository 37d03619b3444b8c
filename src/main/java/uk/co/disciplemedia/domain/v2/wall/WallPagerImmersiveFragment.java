/*
 * Holds four public references, a PostActions, a Pager, a GroupsRepository named
 * applicationLifecycle and a HashtagsRepository named shareHelper, with no behaviour.
 */
package uk.co.disciplemedia.domain.v2.wall;

import app.android.client.shared.core.repository.groups.GroupsRepository;
import app.core.post.Pager;
import app.core.post.PostActions;
import app.android.client.shared.core.repository.hashtags.HashtagsRepository;

public class WallPagerImmersiveFragment {
    public PostActions postActions;
    public Pager pager;
    public GroupsRepository applicationLifecycle;
    public HashtagsRepository shareHelper;
}
