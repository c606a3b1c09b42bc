// Stand-in for androidx.work (work-runtime): Constraints.
package androidx.work

/**
 * Conditions a device must meet before work runs. They are kept on the request as plain values; the
 * Robolectric device has no battery, charging, idle or storage state, so none of them holds work back.
 */
class Constraints(
    val requiresCharging: Boolean = false,
    val requiresDeviceIdle: Boolean = false,
    val requiresBatteryNotLow: Boolean = false,
    val requiresStorageNotLow: Boolean = false,
)
