package telemetry

/** One call of the router's admin web API: its action, outcome, duration and, on failure, the error type. */
class TelemetryRecord(
    @JvmField val action: String,
    @JvmField val success: Boolean,
    @JvmField val durationMs: Long,
    @JvmField val errorType: String?
)

/** The router calls recorded since the app started. The list is also its own lock. */
object TelemetryStore {
    /**
     * ArrayList is not thread-safe, so any access from another thread must hold this list's lock.
     */
    @JvmField
    val records: ArrayList<TelemetryRecord> = ArrayList()
}
