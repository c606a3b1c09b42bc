package logging

import android.util.Log

/** Logs about a contact with the phone number masked to its last four digits. */
object Logger {
    fun logContact(tag: String, message: String, name: String, phone: String) {
        // Only the last four characters are kept, e.g. "+15550100" logs as "***0100".
        Log.i(tag, "$message [$name, ***${phone.takeLast(4)}]")
    }
}
