/*
 * Lays the lockdown thread out as a vertically scrolling column of cards spaced 8dp apart, one
 * card per message in list order. Each entry takes its side and colour from isOutgoing: outgoing
 * cards align to the end in the accent colour, others to the start in white. CardContent kind 4
 * draws each bubble from the entry and the contact, and the caller's ScrollState holds the scroll
 * position.
 */
package content

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.actions.CardContent
import calllog.LockdownMessage
import com.gartevo.icalledtwice.models.EmergencyContact
import theme.ColorScheme

/**
 * Body of the message dialog's history card: the lockdown thread with [contact], oldest first, one bubble
 * (CardContent) per message; the child's own messages on the right.
 */
class MessageListContent(
    val scrollState: ScrollState,
    val messages: MutableState<List<LockdownMessage>>,
    val contact: EmergencyContact
) : Function3<ColumnScope, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // Reading the state during composition subscribes this body to it, so a replaced list
        // recomposes the thread; an empty list leaves an empty column.
        val thread = messages.value
        Column(Modifier.fillMaxWidth().verticalScroll(scrollState).padding(8.dp), Arrangement.spacedBy(8.dp), null, { column, c, _ ->
            // The count changes as messages arrive, so the bubbles sit in their own group.
            c.startReplaceGroup(-1079620174)
            for (entry in thread) {
                // align is only available inside ColumnScope, hence the with(column) block.
                val side = with(column) { Modifier.align(if (entry.isOutgoing) Alignment.End else Alignment.Start) }
                val colors = CardDefaults.cardColors(
                    if (entry.isOutgoing) Color(ColorScheme.accent) else Color.White, Color.Unspecified, c, 0, 0
                )
                // Each card takes 85% of the column width, which leaves a gap on the side opposite
                // its alignment.
                Card(side.fillMaxWidth(0.85f), null, colors, null, null,
                    CardContent(4, entry, contact) as Function3<ColumnScope, Composer, Int, *>, c, 0, 0)
            }
            // Must pair with the startReplaceGroup call above, or the group structure breaks.
            c.endReplaceGroup()
        }, composer, 0, 0)
    }
}
