package call

/**
 * The phone call in progress, as CallMonitorService sees it: the other party's number and whether
 * a call is active. The lockdown screen reads it to offer answering an emergency contact's call.
 */
object CallState {
    @Volatile
    var currentNumber: String? = null

    @Volatile
    var callActive: Boolean = false
}
