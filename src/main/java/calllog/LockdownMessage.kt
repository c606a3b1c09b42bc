package calllog

/** One message of a lockdown thread with an emergency contact, stored by PreferencesManager. */
data class LockdownMessage(val isOutgoing: Boolean, val message: String, val timestamp: Long)
