/*
 * Holds the collaborators of a comments screen as public fields. There is no constructor taking
 * them and no method, so each must be set from outside before use.
 */
package app.ui.comments;

import app.android.client.shared.core.repository.account.AccountRepository;
import app.core.navigation.Navigator;
import app.core.post.format.Formatter;
import app.core.poster.Poster;
import app.android.client.shared.core.repository.subscription.SubscriptionRepository;
import app.data.tracking.Tracker;
import app.media.router.MediaRouter;
import app.android.client.shared.core.kernel.events.EventBus;
import app.settings.Preferences;
import uk.co.disciplemedia.disciple.core.repository.app.AppRepository;
import uk.co.disciplemedia.disciple.core.repository.precard.PreviewCardRepository2;

public class CommentsPresenter {
    public EventBus builder;
    public AccountRepository accountRepository;
    public Formatter formatter;
    public MediaRouter mediaRouter;
    public AppRepository appRepository;
    public Preferences preferences;
    public Poster poster;
    public PreviewCardRepository2 previewCardRepository;
    /**
     * This is app.core.navigation.Navigator, not the sticker repository class of the same name in
     * app.resources.data.repository.stickers.
     */
    public Navigator navigator;
    public SubscriptionRepository session;
    public Tracker tracker;
}
