package app.android.client.shared.core.kernel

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
}
