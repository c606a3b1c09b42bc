package app.unlock

/**
 * Outcome of an unlock code typed on the lockdown screen (UnlockCodeManager.validateManualUnlockCode).
 * Java callers read the values as fields.
 */
data class ManualUnlockResult(
    @JvmField val remainingAttempts: Int,
    @JvmField val isValid: Boolean,
    @JvmField val isLockedOut: Boolean,
    @JvmField val lockoutRemainingMs: Long = 0
)
