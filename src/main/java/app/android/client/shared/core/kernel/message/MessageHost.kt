package app.android.client.shared.core.kernel.message

import androidx.lifecycle.MutableLiveData
import uk.co.disciplemedia.disciple.core.kernel.model.value.BasicError

/**
 * Publishes the messages that its screen shows to the user, errors among them.
 */
interface MessageHost {
    val message: MutableLiveData<Message>

    class Message(val text: String)

    fun showMessage(text: String) = message.postValue(Message(text))

    fun handleError(error: BasicError) = showMessage(error.errorMessage)

    fun handleThrowable(throwable: Throwable) = showMessage(throwable.message ?: throwable.toString())

    fun Throwable.onError(handle: (Throwable) -> Unit) = handle(this)
}
