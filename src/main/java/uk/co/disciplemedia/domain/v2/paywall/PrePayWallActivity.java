/*
 * Declares a class with no members, state or behaviour of its own.
 */
package uk.co.disciplemedia.domain.v2.paywall;

public class PrePayWallActivity {
}
