/*
 * Declares a public class with no members beyond the implicit default constructor.
 */
package uk.co.disciplemedia.domain.welcome;

public class WelcomeImageActivity {
}
