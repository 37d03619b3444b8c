/*
 * Holds one paragraph's display state in LiveData. setParagraph packs its arguments into a
 * ParagraphData and publishes it to observers.
 */
package uk.co.disciplemedia.domain.v2.components.paragraph

import android.graphics.Typeface
import androidx.lifecycle.MutableLiveData

class ParagraphWidgetVM {

    /** spans holds the style items, then the mention items. */
    data class ParagraphData(
        val id: Int,
        val text: String,
        val flag: Boolean,
        val spans: List<Any>,
        val typeface: Typeface,
        val truncating: Boolean
    )

    /**
     * Holds only the latest paragraph; a new observer receives that value at once.
     */
    val paragraphState = MutableLiveData<ParagraphData>()

    fun setParagraph(id: Int, text: String, flag: Boolean, spans: List<Any>, typeface: Typeface, truncating: Boolean) {
        /**
         * Assigning value must happen on the main thread; a background caller would need
         * postValue.
         */
        paragraphState.value = ParagraphData(id, text, flag, spans, typeface, truncating)
    }
}
