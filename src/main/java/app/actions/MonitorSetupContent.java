package app.actions;

import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavController;

import com.gartevo.icalledtwice.R;
import com.gartevo.icalledtwice.ui.screens.AppScreensKt;
import com.gartevo.icalledtwice.ui.screens.ScreenBodyKt;
import com.gartevo.icalledtwice.ui.screens.ScreenContentKt;

import components.ScreenTitleKt;
import compose.ComposeHelpers;
import core.Unit;
import foundation.Spacers;
import functions.Function0;
import functions.Function2;
import internal.Intrinsics;
import resources.ResourceHelpers;
import runtime.ComposeFunctions;
import runtime.Composer;
import runtime.ComposerDefaults;
import runtime.Modifier2;
import ui.Alignments;
import ui.ModifierRoot;

/**
 * A single lambda class that serves several screens, picked by mode. Modes 0, 1, 2 and any value
 * above 3 delegate to another screen composable; only mode 3 builds its own layout.
 */
public final class MonitorSetupContent implements Function2 {
    public final int mode;
    public final NavController $navController;

    public MonitorSetupContent(NavController navController) {
        // This one-argument constructor always picks mode 3, the monitor setup header.
        this.mode = 3;
        this.$navController = navController;
    }

    // mode selects which composable this lambda renders
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0: {
                Composer composer = (Composer) obj;
                // The delegating modes ignore the incoming changed flags and pass a fresh value of
                // 1, which forces the callee to recompose rather than skip.
                int changed = ComposeFunctions.changedFlags(1);
                ScreenContentKt.ScreenContent(this.$navController, composer, changed);
                break;
            }
            case 1: {
                Composer composer = (Composer) obj;
                int changed = ComposeFunctions.changedFlags(1);
                ComposableSingletons$OverlaySetupScreenKt.OverlaySetupScreen(this.$navController, composer, changed);
                break;
            }
            case 2: {
                Composer composer = (Composer) obj;
                int changed = ComposeFunctions.changedFlags(1);
                ScreenBodyKt.ScreenBody(this.$navController, composer, changed);
                break;
            }
            case 3: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                // Bit 0 forces execution. A value of 2 in the low two bits means the inputs are
                // unchanged, so the body is skipped; the else branch must then call skipToGroupEnd
                // to keep the group structure balanced.
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    ModifierRoot root = ModifierRoot.INSTANCE;
                    Modifier columnModifier = androidx.compose.foundation.layout.m_2.c(root, 1.0F);
                    androidx.compose.foundation.layout.e_2 columnPolicy = ColumnKt.a(androidx.compose.foundation.layout.a_2.c, Alignments.horizontalAlignment, composer, 0);
                    int keyHash = Long.hashCode(composer.compoundKeyHash);
                    Modifier2 localMap = composer.currentCompositionLocalMap();
                    Modifier materialized = androidx.compose.ui.b_2.c(columnModifier, composer);
                    Function0 constructor = androidx.compose.ui.node.d_2.b;
                    // Each startReusableNode must be matched by one composer.end(true). Two nodes
                    // are opened here, a column and then a row inside it, and they are closed by
                    // the two end calls at the bottom.
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    Function2 setMeasurePolicy = androidx.compose.ui.node.d_2.e;
                    ComposeFunctions.update(columnPolicy, composer, setMeasurePolicy);
                    Function2 setLocalMap = androidx.compose.ui.node.d_2.d;
                    ComposeFunctions.update(localMap, composer, setLocalMap);
                    Function2 setKeyHash = androidx.compose.ui.node.d_2.f;
                    // The key hash is written only when the node is new or the remembered hash
                    // differs, which avoids a redundant update on every recomposition.
                    if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(keyHash))) {
                        ComposeHelpers.applyKeyHash(keyHash, composer, keyHash, setKeyHash);
                    }
                    Function2 setModifier = androidx.compose.ui.node.d_2.c;
                    ComposeFunctions.update(materialized, composer, setModifier);
                    Modifier rowModifier = androidx.compose.foundation.layout.m_2.c(root, 1.0F);
                    androidx.compose.foundation.layout.l_2 rowPolicy = RowKt.a(androidx.compose.foundation.layout.a_2.e, Alignments.verticalAlignment, composer, 54);
                    int rowKeyHash = Long.hashCode(composer.compoundKeyHash);
                    Modifier2 rowLocalMap = composer.currentCompositionLocalMap();
                    Modifier rowMaterialized = androidx.compose.ui.b_2.c(rowModifier, composer);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    ComposeFunctions.update(rowPolicy, composer, setMeasurePolicy);
                    ComposeFunctions.update(rowLocalMap, composer, setLocalMap);
                    if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(rowKeyHash))) {
                        ComposeHelpers.applyKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash);
                    }
                    ComposeFunctions.update(rowMaterialized, composer, setModifier);
                    NavController navController = this.$navController;
                    // The click handler is remembered and rebuilt only when the NavController
                    // changes or nothing is stored yet, so the button does not get a new lambda
                    // each frame.
                    boolean controllerChanged = composer.changed(navController);
                    Object onClick = composer.rememberedValue();
                    if (controllerChanged || onClick == ComposerDefaults.EMPTY) {
                        onClick = new NavCommand(navController, 5);
                        composer.updateRememberedValue(onClick);
                    }
                    androidx.compose.material3.c_2.b((Function0) onClick, null, false, null, ComposableSingletons$OverlaySetupScreenKt.buttonContent, composer, 196608);
                    ScreenTitleKt.ScreenTitle(null, true, ResourceHelpers.stringResource(R.string.monitor_setup_title, composer), 0L, true, composer, 24624, 9);
                    Spacers.spacer(androidx.compose.foundation.layout.m_2.m(48), composer);
                    // The first end closes the row and the second closes the column. Removing
                    // either one leaves the composition unbalanced.
                    composer.end(true);
                    composer.end(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                int changed = ComposeFunctions.changedFlags(1);
                AppScreensKt.NavigationScreen(this.$navController, composer, changed);
                break;
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * The middle argument is not read. Mode 3 renders the header, and any value outside 0 to 3
     * falls through to the navigation screen.
     */
    public MonitorSetupContent(NavController navController, int ignored, int mode) {
        this.mode = mode;
        this.$navController = navController;
    }
}
