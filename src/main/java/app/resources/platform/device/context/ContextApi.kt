/*
 * Holds one Android Context, passed in by ApiModule.provideContextApi.
 */
package app.resources.platform.device.context

import android.content.Context

class ContextApi(private val context: Context)
