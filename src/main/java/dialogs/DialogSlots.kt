/*
 * Holds the text field's label and placeholder as composable lambdas, each a LabelContent with
 * fixed text, created once and shared by every use.
 */
package dialogs

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import components.LabelContent

/** Slots of the lockdown message dialog's text field. */
object DialogSlots {
    @JvmField
    val label: ComposableLambda = composableLambdaInstance(-1601373122, false, LabelContent("Message"))

    @JvmField
    val placeholder: ComposableLambda = composableLambdaInstance(-1601373121, false, LabelContent("Type your message…"))
}
