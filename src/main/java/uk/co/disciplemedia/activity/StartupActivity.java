/*
 * Declares an empty class with no members.
 */
package uk.co.disciplemedia.activity;

public class StartupActivity {
}
