package app.helpers

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle

/**
 * An activity together with the lifecycle that bounds what is done for it.
 */
class ScopedActivity(val activity: FragmentActivity, val scope: Lifecycle)
