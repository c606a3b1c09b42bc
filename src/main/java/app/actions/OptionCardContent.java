/*
 * Draws one selectable option row inside a scope the caller supplies: a status icon, a weighted
 * column with the title and subtitle, and a trailing switch. The selected flag decides the icon
 * shape and the colors of the icon and title. The switch reports toggles through onCheckedChange
 * and does not change this instance. The row and column nodes are opened and closed by hand, and
 * the order of the two endNode calls is what places the switch in the row after the column rather
 * than inside it.
 */
package app.actions;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CheckCircleKt;
import androidx.compose.material.icons.filled.CloseKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.CheckboxKt;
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
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;

import helpers.ComposeHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import runtime.Updater;
import theme.AppColors;
import theme.Dimens;

public final class OptionCardContent implements Function3 {
    public final boolean selected;
    public final Function1 onCheckedChange;
    public final String title;
    public final String subtitle;

    public OptionCardContent(boolean selected, Function1 onCheckedChange, String title, String subtitle) {
        this.selected = selected;
        this.onCheckedChange = onCheckedChange;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        // With changed = 16, the masked value is 16, so the first argument is false and the
        // composer may skip. With changed = 17, the masked value is 17, so the body runs.
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            Modifier.Companion root = Modifier.Companion;
            // The row fills the available width and insets its children by the shared card
            // padding.
            Modifier rowModifier = PaddingKt.padding(SizeKt.fillMaxWidth(root, 1.0F), Dimens.cardPadding);
            Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), verticalAlignment, composer, 48);
            int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, rowModifier);
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            // Opens the row node, creating it when inserting and reusing it otherwise. The last
            // endNode below closes it.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            Updater.set(rowPolicy, composer, setMeasurePolicy);
            Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            Updater.set(localMap, composer, setLocalMap);
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The key hash is written only for a new node or when the remembered value no longer
            // matches it.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(keyHash))) {
                ComposeHelpers.setCompositeKeyHash(keyHash, composer, keyHash, setKeyHash);
            }
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            Updater.set(materialized, composer, setModifier);
            boolean selected = this.selected;
            // When selected, a check-circle icon shows in the selected color. When not selected, a
            // close icon shows in the unselected color.
            IconKt.Icon(selected ? CheckCircleKt.getCheckCircle(Icons.Filled.INSTANCE) : CloseKt.getClose(Icons.Filled.INSTANCE), null, null, selected ? AppColors.selected : AppColors.unselected, composer, 48, 4);
            SpacerKt.Spacer(SizeKt.width(Modifier.Companion, 12), composer);
            // A weight of 1 with fill set to true gives the text column all the width left after
            // the icon, its 12-wide spacer and the switch.
            Modifier columnModifier = RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1f, true);
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            int columnKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap columnLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ComposedModifierKt.materializeModifier(composer, columnModifier);
            // The column node reuses the row's constructor and setters and nests inside the open
            // row.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Updater.set(columnPolicy, composer, setMeasurePolicy);
            Updater.set(columnLocalMap, composer, setLocalMap);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(columnKeyHash))) {
                ComposeHelpers.setCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash);
            }
            Updater.set(columnMaterialized, composer, setModifier);
            FontWeight titleWeight = FontWeight.Companion.getBold();
            CompositionLocal typographyLocal = TypographyKt.getLocalTypography();
            // Both text styles are read from the typography composition local, so the title and
            // body follow whatever theme surrounds this content.
            TextStyle titleStyle = ((Typography) composer.consume(typographyLocal)).getTitleMedium();
            // The title color follows the same selected flag as the icon, while the subtitle
            // always uses the secondary text color.
            long titleColor = selected ? AppColors.selected : AppColors.unselected;
            TextKt.Text(this.title, null, titleColor, 0L, titleWeight, 0L, null, null, 0L, 0, false, 0, 0, titleStyle, composer, 196608, 0, 65498);
            TextStyle bodyStyle = ((Typography) composer.consume(typographyLocal)).getBodyMedium();
            long subtitleColor = AppColors.secondaryText;
            // Only the top padding is set, 2 units above the subtitle; the other sides,
            // start, end and bottom are all zero.
            Modifier subtitleModifier = PaddingKt.padding(root, 0.0F, 2, 0.0F, 0.0F);
            TextKt.Text(this.subtitle, subtitleModifier, subtitleColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, bodyStyle, composer, 432, 0, 65528);
            // Closes the column only, so the switch that follows becomes the last child of the
            // row.
            composer.endNode();
            // The switch shows the current selected value and passes toggles to onCheckedChange.
            // This object keeps its final flag, so a new instance with the new value must be built
            // to show the change.
            CheckboxKt.Switch(selected, this.onCheckedChange, null, true, null, composer, 0);
            // Closes the row that was opened at the start.
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
