/*
 * Exposes a subscription repository as a public field and nothing else.
 */
package app.ui.paywall;

import app.android.client.shared.core.repository.subscription.SubscriptionRepository;

public class PayWallScreen {
    public SubscriptionRepository session;
}
