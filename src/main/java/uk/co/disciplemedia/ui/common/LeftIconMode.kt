package uk.co.disciplemedia.ui.common

/** The icon at the left of a screen's header. */
enum class LeftIconMode { NONE, BACK }
