package app.android.client.domain.v2.components.widgets.filter

import androidx.lifecycle.MutableLiveData

/** The orders that a wall's filter offers. */
enum class FeedSort { HOTTEST, LATEST }

interface FilterListener {
    fun onFilterSelected(filter: FeedSort)
}

/**
 * The wall's sort filter: a choice reaches the listener only while the filter is enabled.
 */
class FilterWidgetVM(private val listener: FilterListener) {
    val enabled = MutableLiveData(true)

    fun setEnabled(enabled: Boolean) {
        this.enabled.value = enabled
    }

    fun select(filter: FeedSort) {
        if (enabled.value == true) listener.onFilterSelected(filter)
    }
}
