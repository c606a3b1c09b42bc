package contacts

import android.content.ContentResolver
import android.net.Uri
import android.provider.ContactsContract
import android.util.Log

/** Look-ups in the device's Contacts provider. */
object ContactLookup {
    private const val TAG = "ContactLookup"

    /**
     * The contact id for [numberOrName]: a phone number is looked up with PhoneLookup; anything
     * else (the listener often has only the display name the dialer or messaging app shows) is
     * matched against the contacts' display names. Null when nothing matches or the provider is
     * not readable.
     */
    fun findContactId(resolver: ContentResolver, numberOrName: String): Long? {
        // A blank string is neither a number nor a name to match, so no provider query is made.
        if (numberOrName.isBlank()) return null
        return if (looksLikeNumber(numberOrName)) {
            lookupByNumber(resolver, numberOrName).first
        } else {
            // The trimmed name must equal a display name exactly. It goes in as a selection
            // argument, so quotes in it need no escaping.
            query(resolver, ContactsContract.Contacts.CONTENT_URI,
                arrayOf(ContactsContract.Contacts._ID),
                ContactsContract.Contacts.DISPLAY_NAME + " = ?", arrayOf(numberOrName.trim())
            ) { it.getLong(0) to null }?.first
        }
    }

    /** (contact id, display name) of the contact owning [number]; (null, null) if none. */
    fun lookupByNumber(resolver: ContentResolver, number: String): Pair<Long?, String?> {
        if (number.isBlank()) return null to null
        // Uri.encode escapes '+', spaces and parentheses, so the whole number stays one path
        // segment of the filter URI.
        val uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number))
        return query(resolver, uri,
            arrayOf(ContactsContract.PhoneLookup._ID, ContactsContract.PhoneLookup.DISPLAY_NAME), null, null
        ) { it.getLong(0) to it.getString(1) } ?: (null to null)
    }

    private fun looksLikeNumber(text: String): Boolean {
        // A number needs at least three digits and nothing but digits, '+', '-', parentheses,
        // spaces and dots. "+1 (555) 0100" and "911" are numbers; "12" and "Mum 2" are names.
        val digits = text.count { it.isDigit() }
        return digits >= 3 && text.all { it.isDigit() || it in "+-() ." }
    }

    private fun query(
        resolver: ContentResolver, uri: Uri, projection: Array<String>, selection: String?,
        args: Array<String>?, read: (android.database.Cursor) -> Pair<Long?, String?>
    ): Pair<Long?, String?>? = try {
        // With no sort order, only the provider's first row is read, so of two contacts with the
        // same name one id wins.
        resolver.query(uri, projection, selection, args, null)?.use { cursor ->
            if (cursor.moveToFirst()) read(cursor) else null
        }
    } catch (e: Exception) {
        // No READ_CONTACTS permission or no provider: no match.
        Log.w(TAG, "Contacts look-up failed", e)
        null
    }
}
