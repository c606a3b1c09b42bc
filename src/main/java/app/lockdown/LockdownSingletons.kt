package app.lockdown

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import components.LabelContent

/** Slots of the lockdown screen's composables. */
object LockdownSingletons {
    /** The unlock code field's placeholder. */
    @JvmField
    val PLACEHOLDER: ComposableLambda = composableLambdaInstance(-1393742251, false, LabelContent("4-digit code"))
}
