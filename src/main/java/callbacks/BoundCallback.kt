package callbacks

/**
 * A callback bound to a value of the composition that built it; [kind] selects what it does.
 * Kind 11: the Send button of the lockdown message dialog, which sends [value] (the draft) through
 * [target] unless it is blank.
 */
class BoundCallback(val kind: Int, val value: Any?, val target: Any?) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            11 -> {
                val message = value as String
                @Suppress("UNCHECKED_CAST")
                val onSend = target as () -> Any?
                if (message.isNotBlank()) onSend()
            }
        }
        return Unit
    }
}
