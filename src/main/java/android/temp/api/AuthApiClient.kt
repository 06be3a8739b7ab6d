/*
 * Builds and caches one Retrofit and OkHttp stack for a fixed base URL. Its requests carry device
 * details and an Authorization value chosen per request from the stored login or guest token. The
 * first createService call creates the Retrofit instance, which builds the OkHttpClient once, and
 * later calls reuse both. Headers are set in a network interceptor, so stored tokens are read on
 * every network request rather than fixed when the client is built.
 */
package android.temp.api

import android.os.Build
import android.temp.prefs.PreferenceStore
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object AuthApiClient {

    val instance: AuthApiClient
        get() = this

    private var retrofit: Retrofit? = null
    private var client: OkHttpClient? = null

    /**
     * Level NONE makes this interceptor log nothing.
     */
    private val loggingInterceptor = HttpLoggingInterceptor().apply { setLevel(HttpLoggingInterceptor.Level.NONE) }

    private val authInterceptor = Interceptor { chain -> addAuthHeaders(chain) }

    private fun buildClient(): OkHttpClient {
        if (client == null) {
            val b = OkHttpClient.Builder()
            b.connectTimeout(60, TimeUnit.SECONDS)
            b.readTimeout(60, TimeUnit.SECONDS)
            b.writeTimeout(60, TimeUnit.SECONDS)
            // Application interceptors run in the order they are added, so BackendHost.interceptor
            // sees the request before logging, and the network interceptor runs after both.
            b.addInterceptor(BackendHost.interceptor)
            b.addInterceptor(loggingInterceptor)
            b.addNetworkInterceptor(authInterceptor)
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

    private fun addAuthHeaders(chain: Interceptor.Chain): Response {
        val original = chain.request()
        // This flag is read on every request, so a login or logout takes effect on the next call
        // without rebuilding the client.
        val isLoggedIn = PreferenceStore.getSharedPreferences().getBoolean("is_logged_in", false)
        val authHeader: String

        // Logged-in users send their own token, everyone else the guest token
        if (isLoggedIn) {
            val login_token_type =
                PreferenceStore.getSharedPreferences().getString("login_token_type", "") as String
            val login_access_token =
                PreferenceStore.getSharedPreferences().getString("login_access_token", "") as String
            // For example, a type of "Bearer" and a token of "t1" give "Bearer t1". A missing key
            // reads as an empty string.
            authHeader = "$login_token_type $login_access_token"
        } else {
            val guest_token_type = PreferenceStore.getSharedPreferences().getString( "guest_token_type", "" ) as String
            val guest_access_token = PreferenceStore.getSharedPreferences().getString( "guest_access_token", "" ) as String
            authHeader = "$guest_token_type $guest_access_token"
        }

        val requestBuilder = original.newBuilder()
        requestBuilder.removeHeader("Authorization")
        requestBuilder.header("Accept", "application/json")
        // The format joins the manufacturer and model with one space. Os-Version below puts the
        // release first and the SDK level in parentheses.
        requestBuilder.header("Device-Name", String.format("%s %s", Build.MANUFACTURER, Build.MODEL))
        requestBuilder.header("Device-Type", "Android")
        requestBuilder.header("Os-Version", String.format("%s (%s)", Build.VERSION.RELEASE.toString(), Build.VERSION.SDK_INT.toString()))
        requestBuilder.header("App-Version", "3.0.7")
        requestBuilder.header("Authorization", authHeader)
        return chain.proceed(requestBuilder.build())
    }

    /**
     * The first call builds and caches the Retrofit instance, and each call returns a new proxy
     * for the given interface.
     */
    fun <S> createService(serviceClass: Class<S>): S {
        return retrofitInstance.create(serviceClass)
    }
}
