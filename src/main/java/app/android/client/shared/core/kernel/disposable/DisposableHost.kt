package app.android.client.shared.core.kernel.disposable

import io.reactivex.disposables.CompositeDisposable

/**
 * Holds the subscriptions that its owner clears together.
 */
interface DisposableHost {
    var trash: CompositeDisposable
}
