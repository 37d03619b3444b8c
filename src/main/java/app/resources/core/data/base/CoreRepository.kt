/*
 * Keeps the application and session API it is built with.
 */
package app.resources.core.data.base

import android.app.Application
import app.resources.core.remote.session.SessionApi

class CoreRepository(private val application: Application, private val sessionApi: SessionApi)
