/*
 * Declares a class with no members, state or behaviour of its own.
 */
package uk.co.disciplemedia.domain.livechat;

public class ArtistBroadcastActivity2 {
}
