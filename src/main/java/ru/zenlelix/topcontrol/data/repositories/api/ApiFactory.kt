/*
 * Builds the Retrofit RestApi, which talks to the server address saved in preferences. The base
 * URL is read once when the API is built and falls back to the build's master address. An
 * interceptor then rewrites the scheme, host and port of each request aimed at that base to the
 * address saved at the moment the request runs, so a server change takes effect without rebuilding
 * the API.
 */
package ru.zenlelix.topcontrol.data.repositories.api

import android.content.Context

import java.io.IOException

import okhttp3.HttpUrl
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

import ru.zenlelix.topcontrol.BuildConfig
import ru.zenlelix.topcontrol.data.repositories.navigation.NavigationInterceptor
import ru.zenlelix.topcontrol.utils.JsonUtils

class ApiFactory(context: Context, private val navigation: NavigationInterceptor) {

    fun initRestApi(): RestApi {
        val prefs = navigation.prefsRepository
        // a saved address that is not a URL fails each request, not the building of the client
        val baseUrl = HttpUrl.parse(prefs.serverUrl) ?: HttpUrl.get(BuildConfig.MASTER_API)

        val client = OkHttpClient.Builder()
            .addInterceptor { chain ->
                val request = chain.request()
                val url = request.url()
                // Only requests to the base origin are rewritten; absolute URLs to other hosts
                // pass through unchanged.
                if (url.scheme() == baseUrl.scheme() && url.host() == baseUrl.host() && url.port() == baseUrl.port()) {
                    // The address is read again on each request, which is what lets a changed
                    // server apply to a client already built.
                    val server = HttpUrl.parse(prefs.serverUrl) ?: throw IOException("Неверный адрес сервера")
                    // Path and query stay as built from the base; only scheme, host and port are
                    // replaced.
                    val newUrl = url.newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build()
                    chain.proceed(request.newBuilder().url(newUrl).build())
                } else {
                    chain.proceed(request)
                }
            }
            .addInterceptor(navigation)
            .build()

        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(JsonUtils.gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(RestApi::class.java)
    }
}
