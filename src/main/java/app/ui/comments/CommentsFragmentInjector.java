/*
 * Wires a CommentsFragmentV2 to its collaborators by writing its public fields directly from this
 * package. Each of the eleven static methods sets one distinct field, so they are independent of
 * order, and injectMembers leaves the fragment unchanged.
 */
package app.ui.comments;

import android.graphics.Typeface;

import app.android.client.shared.core.repository.account.AccountRepository;
import app.android.client.shared.core.repository.posts.PostsRepository;
import app.core.post.format.Formatter;
import app.core.poster.Poster;
import app.android.client.shared.core.repository.subscription.SubscriptionRepository;
import app.android.client.shared.core.kernel.events.EventBus;
import app.settings.Preferences;
import app.android.client.domain.v2.haptic.Haptic;

import dagger.MembersInjector;

import uk.co.disciplemedia.disciple.core.deeplink.DeepLinkExecutor;
import uk.co.disciplemedia.disciple.core.repository.app.AppRepository;
import uk.co.disciplemedia.domain.v2.post.CommentsFragmentV2;

/**
 * Only the static methods below change the fragment. A caller that holds just this MembersInjector
 * and invokes injectMembers gets no fields set.
 */
public final class CommentsFragmentInjector implements MembersInjector<CommentsFragmentV2> {

    @Override
    public void injectMembers(CommentsFragmentV2 instance) {
        // members are set through the static inject methods
    }

    public static void injectAccountRepository(CommentsFragmentV2 fragment, AccountRepository accountRepository) {
        fragment.accountRepository = accountRepository;
    }

    public static void injectDeepLinks(CommentsFragmentV2 instance, DeepLinkExecutor deepLinkExecutor) {
        instance.deepLinkExecutor = deepLinkExecutor;
    }

    /**
     * The parameter named switchState is the same CommentsFragmentV2 target as in the other
     * setters. Its preferences field is overwritten on each call.
     */
    public static void injectPreferences(CommentsFragmentV2 switchState, Preferences preferences) {
        switchState.preferences = preferences;
    }

    public static void injectAppRepository(CommentsFragmentV2 fragment, AppRepository appRepository) {
        fragment.appRepository = appRepository;
    }

    /**
     * CommentsPresenter also gets a Poster through its own injector, so the fragment and the
     * presenter each keep a separate field for whatever Poster is provided.
     */
    public static void injectPoster(CommentsFragmentV2 instance, Poster poster) {
        instance.poster = poster;
    }

    public static void injectBuilder(CommentsFragmentV2 instance, EventBus contentBuilder) {
        instance.contentBuilder = contentBuilder;
    }

    public static void injectAdapter(CommentsFragmentV2 instance, Haptic adapter) {
        instance.adapter = adapter;
    }

    public static void injectFormatter(CommentsFragmentV2 instance, Formatter formatter) {
        instance.formatter = formatter;
    }

    /**
     * Takes a PostsRepository and stores it in fragmentHost.
     */
    public static void injectFragmentHost(CommentsFragmentV2 instance, PostsRepository fragmentHost) {
        instance.fragmentHost = fragmentHost;
    }

    public static void injectSession(CommentsFragmentV2 instance, SubscriptionRepository session) {
        instance.session = session;
    }

    /**
     * Stores the given Typeface reference as it is, so passing null clears a previously set
     * typeface.
     */
    public static void injectTypeface(CommentsFragmentV2 fragment, Typeface typeface) {
        fragment.typeface = typeface;
    }
}
