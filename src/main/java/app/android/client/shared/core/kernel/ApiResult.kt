package app.android.client.shared.core.kernel

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import uk.co.disciplemedia.disciple.core.kernel.model.value.BasicError

/**
 * What a server call gave: its error or its value.
 */
sealed class ApiResult<out E, out T> {
    data class Error<E>(val error: E) : ApiResult<E, Nothing>()
    data class Success<T>(val value: T) : ApiResult<Nothing, T>()

    fun <R> fold(onError: (E) -> R, onSuccess: (T) -> R): R = when (this) {
        is Error -> onError(error)
        is Success -> onSuccess(value)
    }

    fun onSuccess(action: (T) -> Unit) = fold({}, action)

    fun onError(action: () -> Unit) = fold({ action() }, {})
}

/**
 * Runs the call in the background and answers on the main thread, a failure as an Error.
 */
fun <R> Single<R>.toApiResult(): Single<ApiResult<BasicError, R>> =
    map<ApiResult<BasicError, R>> { ApiResult.Success(it) }
        .onErrorReturn { ApiResult.Error(BasicError(it.message ?: it.toString(), it)) }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
