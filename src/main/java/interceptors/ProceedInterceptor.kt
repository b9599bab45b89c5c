package interceptors

import okhttp3.Interceptor
import okhttp3.Response

/** Passes the chain's request on unchanged. */
class ProceedInterceptor : Interceptor {
    /**
     * Returns whatever the rest of the chain produces for the same request.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request())
    }
}
