package app.actions;

import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.material3.TextKt;
import androidx.compose.ui.Modifier;

import compose.ComposeHelpers;
import core.Unit;
import font.FontWeights;
import foundation.RowModifiers;
import foundation.Spacers;
import functions.ComposableCard;
import functions.Function0;
import functions.Function1;
import functions.Function2;
import icons.IconHelpers;
import internal.Intrinsics;
import resources.ResourceHelpers;
import runtime.ComposeFunctions;
import runtime.Composer;
import runtime.CompositionLocal;
import runtime.Modifier2;
import text.TextStyle;
import theme.AppColors;
import theme.Dimens;
import typography.Typography;
import ui.Alignments;
import ui.ModifierRoot;
import ui.VerticalAlignment;

/**
 * Card body that shows a selection icon, a title with a subtitle, and a trailing control, all of
 * which follow the selected flag.
 */
public final class OptionCardContent implements ComposableCard {
    public final boolean $selected;
    public final Function1 $onCheckedChange;
    public final String $title;
    public final String $subtitle;

    public OptionCardContent(boolean selected, Function1 onCheckedChange, String title, String subtitle) {
        this.$selected = selected;
        this.$onCheckedChange = onCheckedChange;
        this.$title = title;
        this.$subtitle = subtitle;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Composer composer = (Composer) obj2;
        int changed = (Integer) obj3;
        // This lambda takes three arguments, and the changed mask is tested in 0x11. A value of 16
        // means unchanged, so the body is skipped; skipping must go through skipToGroupEnd.
        if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
            ModifierRoot root = ModifierRoot.INSTANCE;
            Modifier rowModifier = androidx.compose.foundation.layout.h_2.e(androidx.compose.foundation.layout.m_2.c(root, 1.0F), Dimens.cardPadding);
            VerticalAlignment verticalAlignment = Alignments.verticalAlignment;
            // The row holds the icon, a spacer, a weighted text column and the control. The
            // weighted column takes the leftover width, which pushes the control to the end of the
            // row.
            androidx.compose.foundation.layout.l_2 rowPolicy = RowKt.a(androidx.compose.foundation.layout.a_2.a, verticalAlignment, composer, 48);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            Modifier2 localMap = composer.currentCompositionLocalMap();
            Modifier materialized = androidx.compose.ui.b_2.c(rowModifier, composer);
            Function0 constructor = androidx.compose.ui.node.d_2.b;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = androidx.compose.ui.node.d_2.e;
            ComposeFunctions.update(rowPolicy, composer, setMeasurePolicy);
            Function2 setLocalMap = androidx.compose.ui.node.d_2.d;
            ComposeFunctions.update(localMap, composer, setLocalMap);
            Function2 setKeyHash = androidx.compose.ui.node.d_2.f;
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(keyHash))) {
                ComposeHelpers.applyKeyHash(keyHash, composer, keyHash, setKeyHash);
            }
            Function2 setModifier = androidx.compose.ui.node.d_2.c;
            ComposeFunctions.update(materialized, composer, setModifier);
            boolean selected = this.$selected;
            // The icon tint and the title color use the same selected or unselected pair, so they
            // always match each other.
            androidx.compose.material3.n_2.b(selected ? ResourceHelpers.selectedIcon() : IconHelpers.unselectedIcon(), null, null, selected ? AppColors.selected : AppColors.unselected, composer, 48, 4);
            Spacers.spacer(androidx.compose.foundation.layout.m_2.m(12), composer);
            Modifier columnModifier = RowModifiers.weighted();
            androidx.compose.foundation.layout.e_2 columnPolicy = ColumnKt.a(androidx.compose.foundation.layout.a_2.c, Alignments.horizontalAlignment, composer, 0);
            int columnKeyHash = Long.hashCode(composer.compoundKeyHash);
            Modifier2 columnLocalMap = composer.currentCompositionLocalMap();
            Modifier columnMaterialized = androidx.compose.ui.b_2.c(columnModifier, composer);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposeFunctions.update(columnPolicy, composer, setMeasurePolicy);
            ComposeFunctions.update(columnLocalMap, composer, setLocalMap);
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(columnKeyHash))) {
                ComposeHelpers.applyKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash);
            }
            ComposeFunctions.update(columnMaterialized, composer, setModifier);
            FontWeights titleWeight = FontWeights.TITLE;
            CompositionLocal typographyLocal = androidx.compose.material3.f0_2.a;
            TextStyle titleStyle = ((Typography) composer.consume(typographyLocal)).title;
            long titleColor = selected ? AppColors.selected : AppColors.unselected;
            TextKt.b(this.$title, null, titleColor, 0L, titleWeight, 0L, null, null, 0L, 0, false, 0, 0, titleStyle, composer, 196608, 0, 65498);
            TextStyle bodyStyle = ((Typography) composer.consume(typographyLocal)).body;
            long subtitleColor = AppColors.secondaryText;
            // Only the top padding is set, 2 units above the subtitle. The mask value 13 leaves
            // start, end and bottom at their defaults.
            Modifier subtitleModifier = androidx.compose.foundation.layout.h_2.h(root, 0.0F, 2, 0.0F, 0.0F, 13);
            TextKt.b(this.$subtitle, subtitleModifier, subtitleColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, bodyStyle, composer, 432, 0, 65528);
            // This end closes the text column. The control added next belongs to the row, which is
            // closed by the final end.
            composer.end(true);
            // The control reports changes through onCheckedChange. This card does not change the
            // selected flag itself; the caller must update it.
            androidx.compose.material3.d0_2.a(selected, this.$onCheckedChange, null, false, null, composer, 0);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
