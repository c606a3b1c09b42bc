package components;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.material3.TextKt;
import androidx.compose.ui.Modifier;

import com.gartevo.icalledtwice.R;

import foundation.HorizontalArrangement;
import foundation.Spacers;
import functions.Function0;
import functions.Function2;
import functions.Function3;
import graphics.ColorUtils;
import helpers.ComposeHelpers;
import icons.AppIcons;
import internal.Intrinsics;
import lang.Unit;
import measure.MeasurePolicy;
import resources.Strings;
import runtime.ComposeFunctions;
import runtime.Composer;
import runtime.Modifier2;
import style.TextAlignment;
import text.TextWeight;
import theme.AppShapes;
import theme.Dimens;
import uicore.Alignments;
import uicore.EmptyModifier;
import uicore.HorizontalAlignment;
import uicore.VerticalAlignment;
import units.TextUnits;

/**
 * Card content showing a warning about a missed call.
 */
public final class MissedCallCard implements Function3 {
    /**
     * Shown in the "missed call from" line through a formatted string resource.
     */
    public final String callerName;
    public final int callCount;
    public final int warningMinutes;
    public final int lockdownThreshold;
    public final Function0 onDismiss;

    /**
     * Holds the card's inputs unchanged; every composition reads these fields.
     */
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
        // Runs the body unless the changed flags mark this call as skippable, in which case the
        // composer skips to the group end.
        if (composer.N(changed & 1, (changed & 0x11) != 16)) {
            EmptyModifier baseModifier = EmptyModifier.INSTANCE;
            // Fills the full available width (fraction 1.0).
            Modifier modifier = androidx.compose.foundation.layout.m_2.c(baseModifier, 1.0F);
            float padding = Dimens.padding;
            Modifier modifier1 = androidx.compose.foundation.layout.h_2.e(modifier, padding);
            HorizontalAlignment horizontalAlignment = Alignments.horizontalAlignment;
            androidx.compose.foundation.layout.e_2 columnPolicy = ColumnKt.a(androidx.compose.foundation.layout.a_2.c,
                    horizontalAlignment, composer, 48);
            // Each layout node records the composite key hash taken just before it is emitted, so
            // the column, row and box each capture their own value.
            int columnHash = Long.hashCode(composer.T);
            Modifier2 columnLocals = composer.l();
            Modifier modifier2 = androidx.compose.ui.b_2.c(modifier1, composer);
            Function0 create = androidx.compose.ui.node.d_2.b;

            // Column node
            composer.Y();
            if (composer.S) {
                composer.k(create);
            } else {
                composer.i0();
            }
            Function2 updateColumn = androidx.compose.ui.node.d_2.e;
            ComposeFunctions.set(columnPolicy, composer, updateColumn);
            Function2 updateLocals = androidx.compose.ui.node.d_2.d;
            ComposeFunctions.set(columnLocals, composer, updateLocals);
            Function2 updateHash = androidx.compose.ui.node.d_2.f;
            // Writes the hash only when inserting or when the stored value differs, so an
            // unchanged node is not updated again.
            if (composer.S || !Intrinsics.a(composer.K(), columnHash)) {
                ComposeHelpers.setCompositeKeyHash(columnHash, composer, columnHash, updateHash);
            }
            Function2 setModifier = androidx.compose.ui.node.d_2.c;
            ComposeFunctions.set(modifier2, composer, setModifier);

            // Row with the warning icon and the header
            VerticalAlignment verticalAlignment = Alignments.verticalAlignment;
            // The row reuses the same node factory and update functions as the column; only the
            // policy, locals and modifier differ.
            HorizontalArrangement arrangement2 = androidx.compose.foundation.layout.a_2.d;
            Modifier modifier3 = androidx.compose.foundation.layout.m_2.c(baseModifier, 1.0F);
            androidx.compose.foundation.layout.l_2 rowPolicy = RowKt.a(arrangement2, verticalAlignment, composer, 54);
            int rowHash = Long.hashCode(composer.T);
            Modifier2 rowLocals = composer.l();
            Modifier rowModifier = androidx.compose.ui.b_2.c(modifier3, composer);
            composer.Y();
            if (composer.S) {
                composer.k(create);
            } else {
                composer.i0();
            }
            // updateColumn is the generic measure policy setter, so it also applies to the row and
            // the box.
            ComposeFunctions.set(rowPolicy, composer, updateColumn);
            ComposeFunctions.set(rowLocals, composer, updateLocals);
            if (composer.S || !Intrinsics.a(composer.K(), rowHash)) {
                ComposeHelpers.setCompositeKeyHash(rowHash, composer, rowHash, updateHash);
            }
            ComposeFunctions.set(rowModifier, composer, setModifier);

            // Icon box
            Modifier modifier8 = androidx.compose.foundation.layout.m_2.i(baseModifier, 32);
            // Every text and the icon tint come from this one color, with alpha changed for the
            // secondary lines.
            long warningColor = ColorUtils.contentColor;
            // The icon background uses the warning color at 20% alpha on a 32-unit square, with
            // the 20-unit icon centered inside it.
            Modifier modifier9 = androidx.compose.foundation.c_2.d(modifier8, ColorUtils.withAlpha(0.2F, warningColor),
                    AppShapes.iconBackground);
            MeasurePolicy boxPolicy = BoxKt.e(Alignments.boxAlignment, false);
            int boxPolicyHash = Long.hashCode(composer.T);
            Modifier2 boxLocals = composer.l();
            Modifier boxModifier = androidx.compose.ui.b_2.c(modifier9, composer);
            composer.Y();
            if (composer.S) {
                composer.k(create);
            } else {
                composer.i0();
            }
            ComposeFunctions.set(boxPolicy, composer, updateColumn);
            ComposeFunctions.set(boxLocals, composer, updateLocals);
            if (composer.S || !Intrinsics.a(composer.K(), boxPolicyHash)) {
                ComposeHelpers.setCompositeKeyHash(boxPolicyHash, composer, boxPolicyHash, updateHash);
            }
            ComposeFunctions.set(boxModifier, composer, setModifier);
            androidx.compose.material3.n_2.b(AppIcons.warning(), "Warning",
                    androidx.compose.foundation.layout.m_2.i(baseModifier, 20), warningColor, composer, 3504, 0);
            // Closes the icon box node; it must pair with the Y call for the box, before the row's
            // siblings are emitted.
            composer.p(true);

            float spacing = Dimens.spacing;
            Spacers.spacer(androidx.compose.foundation.layout.m_2.m(spacing), composer);
            String warningHeader = Strings.stringResource(R.string.missed_call_warning_header, composer);
            long headerSize = TextUnits.sp(20);
            TextWeight style = TextWeight.strong;
            TextKt.b(warningHeader, null, warningColor, headerSize, style, 0L, null, new TextAlignment(3), 0L, 0, false, 0,
                    0, null, composer, 200064, 0, 130514);
            // Closes the row, so the following spacer and texts become children of the column.
            composer.p(true);

            Spacers.spacer(androidx.compose.foundation.layout.m_2.d(baseModifier, spacing), composer);
            TextKt.b(Strings.formattedStringResource(R.string.missed_call_from, new Object[]{callerName}, composer),
                    null, warningColor, TextUnits.sp(18), style, 0L, null, new TextAlignment(3), 0L, 0, false, 0, 0,
                    null, composer, 200064, 0, 130514);
            Spacers.spacer(androidx.compose.foundation.layout.m_2.d(baseModifier, spacing), composer);
            int count = callCount;
            // A count of exactly 1 shows the first-warning text; every other value, including 0 or
            // negative values, takes the count branch.
            if (count == 1) {
                // Each branch opens its own group with a distinct key, so switching between
                // branches replaces the content instead of reusing mismatched slots.
                composer.V(-748899811);
                String firstWarning = Strings.stringResource(R.string.missed_call_first_warning, composer);
                long firstWarningSize = TextUnits.sp(16);
                TextKt.b(firstWarning, null, ColorUtils.withAlpha(0.9F, warningColor), firstWarningSize, style, 0L, null,
                        new TextAlignment(3), 0L, 0, false, 0, 0, null, composer, 200064, 0, 130514);
                // warningMinutes is substituted into the message; the text itself is not checked
                // here.
                String firstMessage = Strings.formattedStringResource(R.string.missed_call_first_message,
                        new Object[]{warningMinutes}, composer);
                long firstMessageSize = TextUnits.sp(14);
                long firstMessageColor = ColorUtils.withAlpha(0.9F, warningColor);
                Modifier messageModifier = androidx.compose.foundation.layout.h_2.h(baseModifier, 0.0F, spacing, 0.0F,
                        0.0F, 13);
                long lineHeight = TextUnits.sp(18);
                TextKt.b(firstMessage, messageModifier, firstMessageColor, firstMessageSize, null, 0L, null,
                        new TextAlignment(3), lineHeight, 0, false, 0, 0, null, composer, 3504, 6, 129520);
                // Ends the branch group opened by V; false marks it as a plain group, not a node.
                composer.p(false);
            } else {
                composer.V(-748099143);
                Object[] countArgs = new Object[2];
                countArgs[0] = count;
                // The count text shows both values, for example "2" against a threshold of "3".
                int threshold = this.lockdownThreshold;
                countArgs[1] = threshold;
                String countText = Strings.formattedStringResource(R.string.missed_call_count, countArgs, composer);
                long countSize = TextUnits.sp(16);
                TextKt.b(countText, null, ColorUtils.withAlpha(0.9F, warningColor), countSize, style, 0L, null,
                        new TextAlignment(3), 0L, 0, false, 0, 0, null, composer, 200064, 0, 130514);
                // Below the threshold the card prompts for a callback; once count reaches or
                // passes it, the lockdown text is shown. For example, with a threshold of 3, a
                // count of 2 prompts and a count of 3 shows lockdown.
                String promptText = Strings.stringResource(count < threshold ? R.string.missed_call_callback_prompt
                        : R.string.missed_call_lockdown_triggered, composer);
                long promptSize = TextUnits.sp(12);
                long promptColor = ColorUtils.withAlpha(0.8F, warningColor);
                TextKt.b(promptText, androidx.compose.foundation.layout.h_2.h(baseModifier, 0.0F, spacing, 0.0F, 0.0F, 13),
                        promptColor, promptSize, null, 0L, null, new TextAlignment(3), 0L, 0, false, 0, 0, null,
                        composer, 3504, 0, 130544);
                composer.p(false);
            }
            Spacers.spacer(androidx.compose.foundation.layout.m_2.d(baseModifier, padding), composer);

            String dismissButtonText = Strings.stringResource(R.string.missed_call_dismiss_button, composer);
            Modifier buttonModifier = androidx.compose.foundation.layout.m_2.c(baseModifier, 1.0F);
            // onDismiss is passed straight to the button as its click handler.
            UiComponents.button(dismissButtonText, this.onDismiss, buttonModifier, null, false, null, false, composer,
                    384, 248);
            // Closes the outer column node opened at the start of the body.
            composer.p(true);
        } else {
            // Skipped composition: nothing is emitted and the previous output stays.
            composer.Q();
        }
        return Unit.INSTANCE;
    }
}
