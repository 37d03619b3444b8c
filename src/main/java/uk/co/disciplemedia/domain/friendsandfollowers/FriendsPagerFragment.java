/*
 * Declares a class with no members, state or behaviour of its own.
 */
package uk.co.disciplemedia.domain.friendsandfollowers;

public class FriendsPagerFragment {
}
