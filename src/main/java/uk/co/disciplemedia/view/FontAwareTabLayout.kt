/*
 * Subclasses TabLayout unchanged; @JvmOverloads exposes the Context and Context-plus-AttributeSet
 * constructors for Java and XML inflation.
 */
package uk.co.disciplemedia.view

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout

class FontAwareTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        TabLayout(context, attrs)
