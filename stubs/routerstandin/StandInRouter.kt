// Stand-in for the router's admin web API (the device the app's TplinkUnifiedController speaks to):
// a small HTTP server on 127.0.0.1 (a free port) that keeps its guest network in memory.
//   POST /api/login  {"password"}                 -> 200 {"token"}, 401 {"error"} for a wrong password
//   GET  /api/guest                               -> 200 {"enabled", "band24", "ssid"}
//   POST /api/guest  {"enabled"?, "band24"?, "ssid"?} -> 200 the new state
// The /api/guest calls need "Authorization: Bearer <token>" (else 401). Save adminUrl as the
// router's admin URL (RouterLocation.adminUrl) to point the app here.
package routerstandin

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.Closeable
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.UUID
import org.json.JSONObject

class StandInRouter(
    private val adminPassword: String,
    @Volatile var guestSsid: String = "Guest",
    @Volatile var guestEnabled: Boolean = true,
    @Volatile var band24Enabled: Boolean = true,
) : Closeable {
    private val tokens = HashSet<String>()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    val adminUrl: String get() = "http://127.0.0.1:${server.address.port}"

    init {
        server.createContext("/api/login") { exchange ->
            val password = JSONObject(body(exchange)).optString("password")
            if (exchange.requestMethod != "POST" || password != adminPassword) {
                reply(exchange, 401, JSONObject().put("error", "invalid password"))
            } else {
                val token = UUID.randomUUID().toString()
                synchronized(tokens) { tokens.add(token) }
                reply(exchange, 200, JSONObject().put("token", token))
            }
        }
        server.createContext("/api/guest") { exchange ->
            val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
            if (synchronized(tokens) { token !in tokens }) {
                reply(exchange, 401, JSONObject().put("error", "login required"))
                return@createContext
            }
            if (exchange.requestMethod == "POST") {
                val change = JSONObject(body(exchange))
                guestEnabled = change.optBoolean("enabled", guestEnabled)
                band24Enabled = change.optBoolean("band24", band24Enabled)
                guestSsid = change.optString("ssid", guestSsid)
            }
            reply(exchange, 200, JSONObject().put("enabled", guestEnabled).put("band24", band24Enabled).put("ssid", guestSsid))
        }
        server.start()
    }

    override fun close() = server.stop(0)

    private fun body(exchange: HttpExchange): String =
        exchange.requestBody.bufferedReader().use { it.readText() }.ifBlank { "{}" }

    private fun reply(exchange: HttpExchange, code: Int, json: JSONObject) {
        val bytes = json.toString().toByteArray()
        exchange.responseHeaders.set("Content-Type", "application/json")
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
}
