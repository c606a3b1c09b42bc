/*
 * Builds the body of a missed-call warning card inside a Compose scope. It lays out a centered
 * full-width column holding a header row (a tinted warning icon and a bold title), a line naming
 * the caller, a message block that depends on the count, and a full-width dismiss button. Each
 * layout node is opened with startReusableNode, created or reused depending on whether the
 * composer is inserting, then given its measure policy, composition locals, key hash and modifier.
 * The nodes are closed with endNode in reverse order: box, then row, then column. The icon and
 * every Text use the WarningCardColors content color at various alphas.
 */
package components;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.WarningKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.unit.TextUnitKt;

import com.gartevo.icalledtwice.R;

import graphics.WarningCardColors;

import helpers.ComposeHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import runtime.Updater;

import theme.AppShapes;
import theme.Dimens;

/**
 * Card content showing a warning about a missed call.
 */
public final class MissedCallCard implements Function3 {
    /**
     * Used only as the format argument of the line that names the caller.
     */
    public final String callerName;
    /**
     * Compared with 1 to choose the first-warning branch, and with lockdownThreshold to choose
     * which prompt appears.
     */
    public final int callCount;
    /**
     * Only formatted into the first-warning message, so it has no effect unless callCount is
     * exactly 1.
     */
    public final int warningMinutes;
    /**
     * Passed as the second format argument of the count text and used as the cut-off between the
     * callback prompt and the lockdown text.
     */
    public final int lockdownThreshold;
    /**
     * Handed unchanged to the dismiss button.
     */
    public final Function0 onDismiss;

    public MissedCallCard(String callerName, int callCount, int warningMinutes, int lockdownThreshold, Function0 onDismiss) {
        this.callerName = callerName;
        this.callCount = callCount;
        this.warningMinutes = warningMinutes;
        this.lockdownThreshold = lockdownThreshold;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object scope, Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        // Composes only when shouldExecute allows it for these changed bits; otherwise the else
        // branch skips the whole group, and the nodes emitted earlier stay as they are.
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            Modifier.Companion baseModifier = Modifier.Companion;
            Modifier fullWidth = SizeKt.fillMaxWidth(baseModifier, 1.0F);
            // padding sets both the inset around the column and the height of the spacer above the
            // button.
            float padding = Dimens.padding;
            Modifier paddedWidth = PaddingKt.padding(fullWidth, padding);
            Alignment.Horizontal horizontalAlignment = Alignment.Companion.getCenterHorizontally();
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(),
                    horizontalAlignment, composer, 48);
            int columnHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnModifier = ComposedModifierKt.materializeModifier(composer, paddedWidth);
            // create is the one node constructor shared by the column, the row and the box, and it
            // is used only while the composer is inserting.
            Function0 create = ComposeUiNode.Companion.getConstructor();

            // Column node
            composer.startReusableNode();
            // On first composition a new node is built at this position; on recomposition the node
            // already there is reused.
            if (composer.getInserting()) {
                composer.createNode(create);
            } else {
                composer.useNode();
            }
            Function2 updateMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            // These setters act on the node that was just opened, so they must run after
            // createNode or useNode and before any child is emitted.
            Updater.set(columnPolicy, composer, updateMeasurePolicy);
            Function2 updateLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            Updater.set(columnLocals, composer, updateLocals);
            Function2 updateHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The key hash is written to the node when it is first inserted or when the remembered
            // value differs from the hash read before the node started; otherwise the write is
            // skipped.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), columnHash)) {
                ComposeHelpers.setCompositeKeyHash(columnHash, composer, columnHash, updateHash);
            }
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            Updater.set(columnModifier, composer, setModifier);

            // Row with the warning icon and the header
            Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
            Arrangement.Horizontal rowArrangement = Arrangement.INSTANCE.getCenter();
            Modifier rowWidth = SizeKt.fillMaxWidth(baseModifier, 1.0F);
            // Centering horizontally and vertically keeps the icon box and the header on one
            // shared center line, in the middle of the full width.
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(rowArrangement, verticalAlignment, composer, 54);
            int rowHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
            // The key hash, the locals and the materialized modifier are read again for each node,
            // because each is taken at the composer's current position.
            Modifier rowModifier = ComposedModifierKt.materializeModifier(composer, rowWidth);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(create);
            } else {
                composer.useNode();
            }
            // updateMeasurePolicy is the generic measure policy setter, so it also applies to the row and
            // the box.
            Updater.set(rowPolicy, composer, updateMeasurePolicy);
            Updater.set(rowLocals, composer, updateLocals);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), rowHash)) {
                ComposeHelpers.setCompositeKeyHash(rowHash, composer, rowHash, updateHash);
            }
            Updater.set(rowModifier, composer, setModifier);

            // Icon box
            Modifier iconBoxSize = SizeKt.size(baseModifier, 32);
            // The box background is the warning color at 0.2 alpha inside a square of size 32,
            // while the icon inside it is size 20 in the full color.
            long warningColor = WarningCardColors.contentColor;
            Modifier iconBoxBackground = BackgroundKt.background(iconBoxSize, Color.copy(warningColor, 0.2F),
                    AppShapes.iconBackground);
            // The box policy centers its only child, the icon, within the tinted square.
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
            int boxHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
            Modifier boxModifier = ComposedModifierKt.materializeModifier(composer, iconBoxBackground);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(create);
            } else {
                composer.useNode();
            }
            Updater.set(boxPolicy, composer, updateMeasurePolicy);
            Updater.set(boxLocals, composer, updateLocals);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), boxHash)) {
                ComposeHelpers.setCompositeKeyHash(boxHash, composer, boxHash, updateHash);
            }
            Updater.set(boxModifier, composer, setModifier);
            IconKt.Icon(WarningKt.getWarning(Icons.Filled.INSTANCE), "Warning",
                    SizeKt.size(baseModifier, 20), warningColor, composer, 3504, 0);
            // Closes the icon box node; it must pair with the startReusableNode call for the box, before the row's
            // siblings are emitted.
            composer.endNode();

            // spacing is the horizontal gap between the icon box and the header, and also the
            // vertical gap between the text blocks below.
            float spacing = Dimens.spacing;
            SpacerKt.Spacer(SizeKt.width(Modifier.Companion, spacing), composer);
            String warningHeader = StringResources_androidKt.stringResource(R.string.missed_call_warning_header, composer);
            long headerSize = TextUnitKt.getSp(20);
            FontWeight bold = FontWeight.Companion.getBold();
            TextKt.Text(warningHeader, null, warningColor, headerSize, bold, 0L, null, TextAlign.Companion.getCenter(), 0L, 0, false, 0,
                    0, null, composer, 200064, 0, 130514);
            // Closes the row node, so everything emitted after it becomes a direct child of the
            // column.
            composer.endNode();

            SpacerKt.Spacer(SizeKt.height(baseModifier, spacing), composer);
            // callerName fills the single format argument of this 18 sp bold line.
            TextKt.Text(StringResources_androidKt.stringResource(R.string.missed_call_from, new Object[]{callerName}, composer),
                    null, warningColor, TextUnitKt.getSp(18), bold, 0L, null, TextAlign.Companion.getCenter(), 0L, 0, false, 0, 0,
                    null, composer, 200064, 0, 130514);
            SpacerKt.Spacer(SizeKt.height(baseModifier, spacing), composer);
            int count = callCount;
            // A count of exactly 1 selects the first-warning texts. The two branches use replace
            // groups with different keys, so switching between them replaces the branch content
            // instead of reusing it.
            if (count == 1) {
                composer.startReplaceGroup(-748899811);
                String firstWarning = StringResources_androidKt.stringResource(R.string.missed_call_first_warning, composer);
                long firstWarningSize = TextUnitKt.getSp(16);
                TextKt.Text(firstWarning, null, Color.copy(warningColor, 0.9F), firstWarningSize, bold, 0L, null,
                        TextAlign.Companion.getCenter(), 0L, 0, false, 0, 0, null, composer, 200064, 0, 130514);
                String firstMessage = StringResources_androidKt.stringResource(R.string.missed_call_first_message,
                        new Object[]{warningMinutes}, composer);
                long firstMessageSize = TextUnitKt.getSp(14);
                long firstMessageColor = Color.copy(warningColor, 0.9F);
                Modifier messageModifier = PaddingKt.padding(baseModifier, 0.0F, spacing, 0.0F,
                        0.0F);
                long lineHeight = TextUnitKt.getSp(18);
                TextKt.Text(firstMessage, messageModifier, firstMessageColor, firstMessageSize, null, 0L, null,
                        TextAlign.Companion.getCenter(), lineHeight, 0, false, 0, 0, null, composer, 3504, 6, 129520);
                // Ends the branch group opened by startReplaceGroup; it is a plain group, not a node.
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-748099143);
                // The format arguments are ordered as count, then threshold; for example, count 2
                // and threshold 3 fill the string with 2 and 3.
                Object[] countArgs = new Object[2];
                countArgs[0] = count;
                int threshold = this.lockdownThreshold;
                countArgs[1] = threshold;
                String countText = StringResources_androidKt.stringResource(R.string.missed_call_count, countArgs, composer);
                long countSize = TextUnitKt.getSp(16);
                TextKt.Text(countText, null, Color.copy(warningColor, 0.9F), countSize, bold, 0L, null,
                        TextAlign.Companion.getCenter(), 0L, 0, false, 0, 0, null, composer, 200064, 0, 130514);
                // A count strictly below the threshold shows the callback prompt, and reaching or
                // passing it shows the lockdown text. With a threshold of 3, count 2 gives the
                // prompt, and counts 3 and 5 give lockdown. Count 0 also reaches this branch and
                // shows the prompt when the threshold is positive.
                String promptText = StringResources_androidKt.stringResource(count < threshold ? R.string.missed_call_callback_prompt
                        : R.string.missed_call_lockdown_triggered, composer);
                long promptSize = TextUnitKt.getSp(12);
                long promptColor = Color.copy(warningColor, 0.8F);
                TextKt.Text(promptText, PaddingKt.padding(baseModifier, 0.0F, spacing, 0.0F, 0.0F),
                        promptColor, promptSize, null, 0L, null, TextAlign.Companion.getCenter(), 0L, 0, false, 0, 0, null,
                        composer, 3504, 0, 130544);
                composer.endReplaceGroup();
            }
            // The gap above the button uses padding rather than spacing, which sets the button
            // further from the message block.
            SpacerKt.Spacer(SizeKt.height(baseModifier, padding), composer);

            String dismissButtonText = StringResources_androidKt.stringResource(R.string.missed_call_dismiss_button, composer);
            Modifier buttonModifier = SizeKt.fillMaxWidth(baseModifier, 1.0F);
            // The button fills the column width and receives onDismiss unchanged; the card itself
            // keeps no dismissed state.
            UiComponents.AppButton(dismissButtonText, this.onDismiss, buttonModifier, null, false, null, false, composer,
                    384, 248);
            // Closes the column node opened at the top, which returns the composer to the level of
            // the calling scope.
            composer.endNode();
        } else {
            // While skipping, no field is read and no string resource is resolved.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
