/*
 * Declares a class with no members, state or behaviour of its own.
 */
package uk.co.disciplemedia.domain.v2.wall;

public class AccountWallFragmentV2 {
}
