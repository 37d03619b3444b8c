/*
 * Subclasses AppCompatTextView unchanged; @JvmOverloads exposes constructors taking a Context,
 * with or without an AttributeSet, for Java and XML inflation.
 */
package uk.co.disciplemedia.theme.widget.text

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class DTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        AppCompatTextView(context, attrs)
