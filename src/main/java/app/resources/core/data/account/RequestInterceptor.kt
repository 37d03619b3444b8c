package app.resources.core.data.account

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Marks every request of the app's Retrofits as one that takes JSON back.
 */
class RequestInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("Accept", "application/json").build())
}
