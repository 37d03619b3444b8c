/*
 * Holds public dependency fields that outside code assigns. The class declares no methods, so
 * nothing here reads them.
 */
package uk.co.disciplemedia.domain.v2.post;

import android.graphics.Typeface;
import app.android.client.shared.core.repository.account.AccountRepository;
import app.android.client.shared.core.repository.posts.PostsRepository;
import app.core.post.format.Formatter;
import app.core.poster.Poster;
import app.android.client.shared.core.repository.subscription.SubscriptionRepository;
import app.android.client.shared.core.kernel.events.EventBus;
import app.settings.Preferences;
import app.android.client.domain.v2.haptic.Haptic;
import uk.co.disciplemedia.disciple.core.deeplink.DeepLinkExecutor;
import uk.co.disciplemedia.disciple.core.repository.app.AppRepository;

public class CommentsFragmentV2 {
    public AccountRepository accountRepository;
    public DeepLinkExecutor deepLinkExecutor;
    public Preferences preferences;
    public AppRepository appRepository;
    public Poster poster;
    /**
     * The declared types, not the names, say what these fields hold: this one is an EventBus, and
     * adapter, fragmentHost and session hold a Haptic, a PostsRepository and a
     * SubscriptionRepository.
     */
    public EventBus contentBuilder;
    public Haptic adapter;
    public Formatter formatter;
    public PostsRepository fragmentHost;
    public SubscriptionRepository session;
    public Typeface typeface;
}
