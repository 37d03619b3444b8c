package app.ui.owner

import androidx.lifecycle.LifecycleOwner

/**
 * A view that shows one view model at a time, observing it for the owner's lifecycle.
 */
interface ViewModelBindable<T> {
    var vm: T?

    fun bind(owner: LifecycleOwner, viewModel: T)

    fun unsubscribe()
}
