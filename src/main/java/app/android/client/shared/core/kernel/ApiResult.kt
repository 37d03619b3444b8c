package app.android.client.shared.core.kernel

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import uk.co.disciplemedia.disciple.core.kernel.model.value.BasicError

/**
 * The answer of a server call: the error that it failed with, or its result.
 */
sealed class ApiResult<out E, out R> {
    class Error<E>(val error: E) : ApiResult<E, Nothing>()
    class Success<R>(val result: R) : ApiResult<Nothing, R>()

    fun <T> fold(onError: (E) -> T, onSuccess: (R) -> T): T = when (this) {
        is Error -> onError(error)
        is Success -> onSuccess(result)
    }

    fun onSuccess(action: (R) -> Unit) = fold({}, action)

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
