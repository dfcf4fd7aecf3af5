/*
 * A plain JDK HttpServer on a free port answers every path with the body currently held. Swapping
 * body between calls lets one server produce several error shapes.
 */
package ru.zenlelix.topcontrol.login

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.zenlelix.topcontrol.R
import ru.zenlelix.topcontrol.ServerTest
import ru.zenlelix.topcontrol.data.repositories.api.ApiRepository
import ru.zenlelix.topcontrol.data.repositories.prefs.PrefsRepository

/** ApiRepository's error conversion: joined messages, an empty body, the unknown host, one relogin-and-retry on an expired token. */
class ApiErrorsTest : ServerTest() {

    @Test
    fun convertsServerAndHostErrors() {
        val api = get<ApiRepository>()
        val prefs = get<PrefsRepository>()
        var body = """{"errors":[{"type":"x","details":{"message":"a"}},{"type":"y","details":{"message":"b"}}]}""".toByteArray()
        val twoErrors = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            // A non-empty body is sent with status 422 and its length. An empty body gets 500 and
            // length -1, which sends no body at all.
            createContext("/") { it.sendResponseHeaders(if (body.isEmpty()) 500 else 422, body.size.takeIf { it > 0 }?.toLong() ?: -1); it.responseBody.use { out -> out.write(body) } }
            start()
        }
        prefs.serverUrl = "http://127.0.0.1:${twoErrors.address.port}/"
        // The same two messages come back joined by a comma from getProfile and run together from
        // getRejectionReasons.
        assertEquals("a,b", api.getProfile().test().errors()[0].message)
        assertEquals("ab", api.getRejectionReasons().test().errors()[0].message)
        body = ByteArray(0)
        // With no body, the HTTP reason phrase becomes the message.
        assertEquals("Internal Server Error", api.getProfile().test().errors()[0].message)
        assertEquals("Internal Server Error", api.getRejectionReasons().test().errors()[0].message)
        twoErrors.stop(0)
        // The .invalid domain never resolves, which triggers the host error.
        prefs.serverUrl = "http://nohost.invalid/"
        assertEquals("Не удается получить доступ к серверу", api.getProfile().test().errors()[0].message)
    }

    @Test
    fun reloginsOnceOnExpiredToken() {
        login()
        val api = get<ApiRepository>()
        val relogins = api.reloginSubject.test()
        server.expireTokens()
        // With an expired token, the call logs in again once, emits on reloginSubject, and then
        // succeeds.
        assertEquals("Петров", api.getProfile().blockingGet().lastName)
        relogins.assertValueCount(1)
        server.expireTokens()
        // After the password change the relogin fails. The call then ends with token_error after
        // exactly one more relogin and does not repeat it.
        synchronized(server.state) { server.state.users[0].password = "changed" }
        assertEquals(app.getString(R.string.token_error), api.getRejectionReasons().test().errors()[0].message)
        relogins.assertValueCount(2)
    }
}
