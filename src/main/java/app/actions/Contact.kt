package app.actions

/**
 * A contact on the device as the emergency contacts picker lists it: one per contact, with all its
 * phone numbers as stored. Java callers read the fields directly.
 */
data class Contact(
    @JvmField val id: Long,
    @JvmField val lookupKey: String,
    @JvmField val displayName: String,
    @JvmField val phoneNumbers: List<String>
)
