/*
 * Holds a public presenter field for outside code to set, and nothing else.
 */
package uk.co.disciplemedia.domain.v2.paywall;

import app.core.paywall.PayWallPresenter;

public class PayWallActivityV2 {
    public PayWallPresenter presenter;
}
