/*
 * Declares a class with no members, state or behaviour of its own.
 */
package uk.co.disciplemedia.deeplink;

public class GcmReceiverNew {
}
