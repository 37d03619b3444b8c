package app.activity

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle

object ActivityUtils {

    /**
     * The lifecycle that work started from the activity is bound to.
     */
    fun getScope(activity: FragmentActivity): Lifecycle = activity.lifecycle
}
