/*
 * Declares an empty class with no members.
 */
package uk.co.disciplemedia.api;

public class MessageServiceInstantiate {
}
