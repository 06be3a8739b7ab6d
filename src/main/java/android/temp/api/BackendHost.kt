package android.temp.api

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor

/**
 * The one setting that points the app at another backend: when the system property `backend.url` is set
 * (for example to the stand-in in stubs/, http://127.0.0.1:8080), every request built by the app's HTTP
 * clients goes to that scheme, host and port, with its path and query unchanged. Unset, the hosts named in
 * the code are used.
 */
object BackendHost {

    val interceptor = Interceptor { chain ->
        val request = chain.request()
        chain.proceed(request.newBuilder().url(redirect(request.url.toString())).build())
    }

    /** The URL as the setting sends it: the same path and query on the configured host. */
    fun redirect(url: String): String {
        val base = System.getProperty("backend.url")?.toHttpUrlOrNull() ?: return url
        val target = url.toHttpUrlOrNull() ?: return url
        return target.newBuilder().scheme(base.scheme).host(base.host).port(base.port).build().toString()
    }
}
