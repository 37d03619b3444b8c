/*
 * Injects collaborators into CommentsPresenter, which is in this same package, by assigning its
 * fields directly, so those fields need package-private or wider access. Each of the eleven static
 * methods writes one distinct field and returns nothing, so call order does not matter.
 * injectMembers performs no assignment.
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

import dagger.MembersInjector;

import uk.co.disciplemedia.disciple.core.repository.app.AppRepository;
import uk.co.disciplemedia.disciple.core.repository.precard.PreviewCardRepository2;

public final class CommentsPresenterInjector implements MembersInjector<CommentsPresenter> {

    @Override
    public void injectMembers(CommentsPresenter instance) {
        // members are set through the static inject methods
    }

    /**
     * The fragment injectors store their EventBus in contentBuilder, while the presenter's field
     * for it is named builder.
     */
    public static void injectBuilder(CommentsPresenter instance, EventBus builder) {
        instance.builder = builder;
    }

    /**
     * A null argument is stored as null.
     */
    public static void injectAccountRepository(CommentsPresenter instance, AccountRepository accountRepository) {
        instance.accountRepository = accountRepository;
    }

    public static void injectFormatter(CommentsPresenter instance, Formatter formatter) {
        instance.formatter = formatter;
    }

    public static void injectMediaRouter(CommentsPresenter instance, MediaRouter mediaRouter) {
        instance.mediaRouter = mediaRouter;
    }

    public static void injectAppRepository(CommentsPresenter instance, AppRepository appRepository) {
        instance.appRepository = appRepository;
    }

    public static void injectPreferences(CommentsPresenter instance, Preferences preferences) {
        instance.preferences = preferences;
    }

    public static void injectPoster(CommentsPresenter instance, Poster poster) {
        instance.poster = poster;
    }

    /**
     * The method, parameter and field names differ here. The PreviewCardRepository2 passed in ends
     * up in previewCardRepository, so searches for the field should use that name.
     */
    public static void injectPreviewRepository(CommentsPresenter instance, PreviewCardRepository2 previewCardRepository2) {
        instance.previewCardRepository = previewCardRepository2;
    }

    public static void injectNavigator(CommentsPresenter instance, Navigator navigator) {
        instance.navigator = navigator;
    }

    public static void injectSession(CommentsPresenter instance, SubscriptionRepository session) {
        instance.session = session;
    }

    /**
     * tracker is set only here, so if this setter is never called the field keeps its prior value.
     */
    public static void injectTracker(CommentsPresenter instance, Tracker tracker) {
        instance.tracker = tracker;
    }
}
