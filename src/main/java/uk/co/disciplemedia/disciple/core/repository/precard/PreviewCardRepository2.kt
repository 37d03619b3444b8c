/*
 * Declares an empty class with no constructor parameters, state or members.
 */
package uk.co.disciplemedia.disciple.core.repository.precard

class PreviewCardRepository2
