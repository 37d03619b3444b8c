/*
 * Subclasses AppCompatImageView without adding behaviour; @JvmOverloads generates the one- and
 * two-argument constructors that Java callers and XML inflation use.
 */
package uk.co.disciplemedia.theme.widget.image

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class DImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        AppCompatImageView(context, attrs)
