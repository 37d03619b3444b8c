/*
 * Sets the session field, a SubscriptionRepository, on a PayWallScreen from this same package,
 * with the same field name and type the wall and comments setters use. injectMembers assigns
 * nothing.
 */
package app.ui.paywall;

import app.android.client.shared.core.repository.subscription.SubscriptionRepository;

import dagger.MembersInjector;

public final class PayWallStateInjector implements MembersInjector<PayWallScreen> {

    @Override
    public void injectMembers(PayWallScreen instance) {
        // members are set through the static inject methods
    }

    public static void injectSession(PayWallScreen instance, SubscriptionRepository session) {
        instance.session = session;
    }
}
