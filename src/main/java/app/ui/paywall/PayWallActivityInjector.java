/*
 * Gives a PayWallActivityV2 its PayWallPresenter by assigning the activity's public presenter
 * field in the single static method. injectMembers itself assigns nothing, so that static call is
 * required.
 */
package app.ui.paywall;

import app.core.paywall.PayWallPresenter;

import dagger.MembersInjector;

import uk.co.disciplemedia.domain.v2.paywall.PayWallActivityV2;

public final class PayWallActivityInjector implements MembersInjector<PayWallActivityV2> {

    @Override
    public void injectMembers(PayWallActivityV2 instance) {
        // members are set through the static inject methods
    }

    public static void injectPresenter(PayWallActivityV2 activity, PayWallPresenter presenter) {
        activity.presenter = presenter;
    }
}
