/*
 * Provides a lazily built, cached Retrofit and OkHttp stack for the same base URL. Its requests
 * carry a bearer token from the stored "OuthToken" preference, plus fixed JSON and client headers.
 * The first createService call builds the Retrofit instance, which builds the client once, and
 * both are reused afterwards. The token is read inside a network interceptor on each request, so a
 * newly stored token is used without rebuilding anything.
 */
package android.temp.api

import android.temp.prefs.PreferenceStore
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object BearerApiClient {// Avoid external instantiation

    val instance: BearerApiClient
        get() = this

    private var retrofit: Retrofit? = null
    private var client: OkHttpClient? = null

    /**
     * BASIC logs only request and response lines, without bodies. It runs before the network
     * interceptor, so its log lacks the Authorization header added there.
     */
    private val loggingInterceptor = HttpLoggingInterceptor().apply { setLevel(HttpLoggingInterceptor.Level.BASIC) }

    private val bearerInterceptor = Interceptor { chain -> addBearerHeader(chain) }

    private fun buildClient(): OkHttpClient {
        if (client == null) {
            val b = OkHttpClient.Builder()
            // A connection must be made within 2 seconds, while each read or write may wait up to
            // 30 seconds.
            b.connectTimeout(2000, TimeUnit.MILLISECONDS)
            b.readTimeout(30000, TimeUnit.MILLISECONDS)
            b.writeTimeout(30000, TimeUnit.MILLISECONDS)
            // This runs before the logging interceptor, because application interceptors run in
            // the order they are added.
            b.addInterceptor(BackendHost.interceptor)
            b.addInterceptor(loggingInterceptor)
            b.addNetworkInterceptor(bearerInterceptor)
            client = b.build()
        }
        return client!!
    }
    private val retrofitInstance: Retrofit
        get() {
            if (retrofit == null) {
                val b = Retrofit.Builder()
                b.baseUrl("https://shop.example/laravel/")
                b.client(buildClient())
                b.addConverterFactory(GsonConverterFactory.create())
                b.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                retrofit = b.build()
            }
            return retrofit!!
        }

    private fun addBearerHeader(chain: Interceptor.Chain): Response {
        val original = chain.request()
        // The token is read on every network request, and a missing preference reads as an empty
        // string.
        val authHeader =
            " Bearer " + PreferenceStore.getSharedPreferences().getString("OuthToken", "") as String
        val requestBuilder = original.newBuilder()
        requestBuilder.removeHeader("Authorization")
        requestBuilder.header("Accept-Encoding","gzip")
        requestBuilder.header("Accept", "application/json")
        // header() replaces any earlier value with the same name, so only the later Content-Type
        // is sent.
        requestBuilder.header("Content-Type", "application/x-www-form-urlencoded")
        requestBuilder.header("Content-Type", "application/json")
        requestBuilder.header("Authorization", authHeader)
        requestBuilder.header("clientid", "abc")
        return chain.proceed(requestBuilder.build())
    }

    fun <S> createService(serviceClass: Class<S>): S {
        return retrofitInstance.create(serviceClass)
    }
}
