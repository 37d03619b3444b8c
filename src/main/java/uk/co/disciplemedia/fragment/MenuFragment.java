/*
 * Declares a public class with no members beyond the implicit default constructor.
 */
package uk.co.disciplemedia.fragment;

public class MenuFragment {
}
