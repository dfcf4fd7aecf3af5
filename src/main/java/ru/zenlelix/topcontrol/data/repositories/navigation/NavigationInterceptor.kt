/*
 * OkHttp interceptor that adds the stored token to requests for the configured server's host. It
 * stores any Authorization header that host returns as the new token. Requests to other hosts pass
 * through unchanged.
 */
package ru.zenlelix.topcontrol.data.repositories.navigation

import javax.inject.Inject

import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response

import ru.zenlelix.topcontrol.data.repositories.prefs.PrefsRepository

class NavigationInterceptor @Inject constructor(val prefsRepository: PrefsRepository) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // If serverUrl fails to parse, the right side is null, so no request counts as going to
        // its own server.
        val ownServer = request.url().host() == HttpUrl.parse(prefsRepository.serverUrl)?.host()
        val token = prefsRepository.authToken
        val response = chain.proceed(
            if (ownServer && token != null) request.newBuilder().header(AUTH_HEADER, token).build() else request
        )
        // The token is replaced only when the response carries the header; an absent header keeps
        // the stored token.
        if (ownServer) response.header(AUTH_HEADER)?.let { prefsRepository.authToken = it }
        return response
    }

    companion object {
        const val AUTH_HEADER = "Authorization"
    }
}
