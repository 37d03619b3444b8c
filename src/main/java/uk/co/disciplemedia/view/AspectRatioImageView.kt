/*
 * An image view whose height follows its measured width through a ratio that callers may change at
 * any time.
 */
package uk.co.disciplemedia.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * Takes its measured width and sets its height to width / aspectRatio.
 */
class AspectRatioImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : AppCompatImageView(context, attrs) {

    /**
     * A ratio of 1 keeps the view square until setAspectRatio is called.
     */
    private var aspectRatio = 1f

    fun setAspectRatio(aspectRatio: Float) {
        this.aspectRatio = aspectRatio
        // requestLayout makes the next layout pass measure again with the new ratio.
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Width 300 with ratio 1.5 gives height 200; any fraction is truncated, and the parent's
        // height spec is overridden.
        setMeasuredDimension(measuredWidth, (measuredWidth / aspectRatio).toInt())
    }
}
