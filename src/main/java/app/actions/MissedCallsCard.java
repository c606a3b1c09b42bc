/*
 * Emits a padded Compose column for the missed-calls card: a bold title built from the count and
 * then, only when a last number is present, a spacer and a secondary-colored line showing that
 * number. invoke is the composable body and receives the receiver, the Composer and the changed
 * flags. It builds the column node by hand through the Composer and the ComposeUiNode setters,
 * then emits its children into that node. Both fields are read on each composition, so new values
 * need a new instance.
 */
package app.actions;

import android.content.Context;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material3.TextKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;

import app.theme.AppColors;
import app.theme.Dimens;

import com.gartevo.icalledtwice.R;

import helpers.ComposeHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import runtime.Updater;

/**
 * Missed calls card content. Shows the missed-call count plus the most
 * recent missed number when there is one.
 */
public final class MissedCallsCard implements Function3 {

    /**
     * Passed to the header string resource as its format argument; zero is formatted like any
     * other count.
     */
    public final int missedCount;
    /**
     * Null hides both the spacer and the second line.
     */
    public final String lastNumber;
    public MissedCallsCard(int missedCount, String lastNumber) {
        this.missedCount = missedCount;
        this.lastNumber = lastNumber;
    }

    @Override
    public Object invoke(Object receiver, Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        // When shouldExecute returns false, the else branch skips to the group end, so the content
        // emitted earlier stays in place.
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            float cardPadding = Dimens.cardPadding;
            Modifier.Companion modifierCompanion = Modifier.Companion;
            Modifier paddedModifier = PaddingKt.padding(modifierCompanion, cardPadding);
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(),
                    composer, 0);
            int compositeKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer, paddedModifier);
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            // The node must be started before it is created or reused, and the Updater setters
            // below apply to that current node, so they must stay between startReusableNode and
            // endNode.
            composer.startReusableNode();
            // On first composition a new node is built from the factory; on recomposition the
            // existing node is reused.
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Updater.set(columnPolicy, composer, ComposeUiNode.Companion.getSetMeasurePolicy());
            Updater.set(localMap, composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The hash is written only on insertion or when the remembered value differs from the
            // current one, so an unchanged key skips the setter.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), compositeKeyHash)) {
                ComposeHelpers.setCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash);
            }
            Updater.set(materializedModifier, composer, ComposeUiNode.Companion.getSetModifier());
            // The context comes from the composition local, so both strings resolve against the
            // hosting context's resources.
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            String countText = context.getString(R.string.monitor_missed_calls_header, Integer.valueOf(missedCount));
            CompositionLocal localTypography = TypographyKt.getLocalTypography();
            TextStyle titleStyle = ((Typography) composer.consume(localTypography)).getTitleMedium();
            TextKt.Text(countText, null, AppColors.headerText, 0L, FontWeight.Companion.getBold(), 0L, null, null, 0L, 0, false, 0, 0, titleStyle, composer, 196992, 0, 65498);
            String lastMissedNumber = lastNumber;
            // The two branches open replace groups with different keys, so the composer keeps the
            // present and absent layouts apart; the shared endReplaceGroup below closes whichever
            // one was opened.
            if (lastMissedNumber != null) {
                composer.startReplaceGroup(-112247090);
                SpacerKt.Spacer(SizeKt.height(modifierCompanion, Dimens.itemSpacing), composer);
                String lastText = context.getString(R.string.monitor_missed_calls_last, lastMissedNumber);
                TextStyle bodyStyle = ((Typography) composer.consume(localTypography)).getBodyMedium();
                TextKt.Text(lastText, null, AppColors.secondaryText, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, bodyStyle, composer, 384, 0, 65530);
            } else {
                composer.startReplaceGroup(-138432945);
            }
            composer.endReplaceGroup();
            // Closes the column node opened by startReusableNode, and the texts emitted above
            // become its children.
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
