package com.gartevo.icalledtwice.router

import android.content.Context
import android.util.Log
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import telemetry.TelemetryRecord
import telemetry.TelemetryStore

/**
 * Driver for the router's admin web API (JSON over HTTP at the saved admin URL):
 *  - POST /api/login {"password"} answers {"token"}, the session token for the calls below
 *  - GET /api/guest answers the guest network {"enabled", "band24", "ssid"}
 *  - POST /api/guest sets it and answers the new state
 * The token goes in an "Authorization: Bearer" header. Every call is recorded in TelemetryStore.
 */
class TplinkUnifiedController(context: Context) {

    /** Switches the guest network (and its 2.4 GHz band) as [args] say. Throws when the router refuses. */
    suspend fun run(args: TplinkToggleArgs) {
        recorded("guest_toggle") {
            val base = baseUrl(args.adminUrl)
            val token = login(base, args.adminPass)
            val guest = JSONObject().put("enabled", args.enableGuest).put("band24", args.enable24)
            if (!args.guestSsid.isNullOrBlank()) guest.put("ssid", args.guestSsid)
            val state = call("POST", "$base/api/guest", token, guest)
            Log.i(TAG, "Guest network at $base is now $state")
        }
    }

    /**
     * Logs in and reads what the router's API offers: one line per guest network setting it
     * reports. Null when it reports none; throws when the router refuses.
     */
    suspend fun discoverAPI(args: TplinkToggleArgs): String? = recorded("api_discovery") {
        val base = baseUrl(args.adminUrl)
        val token = login(base, args.adminPass)
        val guest = call("GET", "$base/api/guest", token, null)
        if (guest.length() == 0) {
            null
        } else {
            buildString {
                appendLine("Admin API: $base")
                appendLine("POST /api/login: session token received")
                appendLine("GET /api/guest:")
                guest.keys().forEach { appendLine("  $it = ${guest.get(it)}") }
            }
        }
    }

    private fun login(base: String, password: String): String =
        call("POST", "$base/api/login", null, JSONObject().put("password", password)).getString("token")

    private fun call(method: String, url: String, token: String?, body: JSONObject?): JSONObject {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = method
            connection.connectTimeout = TIMEOUT_MS
            connection.readTimeout = TIMEOUT_MS
            if (token != null) connection.setRequestProperty("Authorization", "Bearer $token")
            if (body != null) {
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json")
                connection.outputStream.use { it.write(body.toString().toByteArray()) }
            }
            val code = connection.responseCode
            val stream = if (code < 400) connection.inputStream else connection.errorStream
            val text = stream?.bufferedReader()?.use { it.readText() }.orEmpty()
            if (code != HttpURLConnection.HTTP_OK) {
                throw RouterHttpException(code, "Router refused $method ${URL(url).path} (HTTP $code): $text")
            }
            return JSONObject(text)
        } finally {
            connection.disconnect()
        }
    }

    /** Runs [block] off the main thread and records its outcome; a failure is rethrown. */
    private suspend fun <T> recorded(action: String, block: () -> T): T = withContext(Dispatchers.IO) {
        val start = System.nanoTime()
        fun record(success: Boolean, errorType: String?) {
            val record = TelemetryRecord(action, success, (System.nanoTime() - start) / 1_000_000, errorType)
            synchronized(TelemetryStore.records) { TelemetryStore.records.add(record) }
        }
        try {
            block().also { record(true, null) }
        } catch (e: Exception) {
            record(false, if (e is RouterHttpException) "HTTP_${e.code}" else e.javaClass.simpleName)
            throw e
        }
    }

    // A bare router IP (as the unsupported-router screen passes it) is reached over plain HTTP.
    private fun baseUrl(adminUrl: String): String =
        (if ("://" in adminUrl) adminUrl.trim() else "http://${adminUrl.trim()}").trimEnd('/')

    private class RouterHttpException(val code: Int, message: String) : IOException(message)

    private companion object {
        const val TAG = "TplinkUnifiedController"
        const val TIMEOUT_MS = 10_000
    }
}
