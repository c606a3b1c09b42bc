/*
 * Renders composable content chosen by mode, and every branch draws from the same NavController.
 * Modes 0, 1 and 2, and any other unmatched value, each hand off to a single screen composable and
 * pass it fresh changed flags instead of the caller's. Mode 3, which the one-argument constructor
 * sets, builds a header inline: a full-width column holding a full-width row with an icon button,
 * a title and a trailing spacer. Each startReusableNode call is matched by one endNode call in
 * reverse order, so the calls that create the nodes must stay paired.
 */
package app.actions;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.navigation.NavController;

import com.gartevo.icalledtwice.R;
import com.gartevo.icalledtwice.ui.screens.AppScreensKt;
import com.gartevo.icalledtwice.ui.screens.OverlaySetupScreenKt;
import com.gartevo.icalledtwice.ui.screens.DetectionSetupScreenKt;
import com.gartevo.icalledtwice.ui.screens.SetupOverviewScreenKt;

import components.ScreenTitleKt;
import helpers.ComposeHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import lambdas.NavigatorAction;
import runtime.Updater;

public final class MonitorSetupContent implements Function2 {
    public final int mode;
    public final NavController navController;

    /**
     * The single-argument form fixes mode to 3, so instances built this way always draw the header
     * row.
     */
    public MonitorSetupContent(NavController navController) {
        this.mode = 3;
        this.navController = navController;
    }

    // mode selects which composable this lambda renders
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.mode) {
            case 0: {
                Composer composer = (Composer) composerArg;
                // These branches do not read changedArg. updateChangedFlags(1) supplies the flags
                // the delegated screen receives, and the branch then breaks to the shared Unit
                // return at the end.
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                SetupOverviewScreenKt.SetupOverviewScreen(this.navController, composer, changed);
                break;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                OverlaySetupScreenKt.OverlaySetupScreen(this.navController, composer, changed);
                break;
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                DetectionSetupScreenKt.DetectionSetupScreen(this.navController, composer, changed);
                break;
            }
            case 3: {
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                // When the low two bits equal 2, the first argument is false and the composer may
                // skip this content. For example, changed = 2 gives 2 & 3 = 2 and can skip, while
                // changed = 0 gives 0 and runs the body.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    Modifier.Companion root = Modifier.Companion;
                    Modifier columnModifier = SizeKt.fillMaxWidth(root, 1.0F);
                    MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
                    // The key hash, composition locals and materialized modifier are captured
                    // before the node starts, and they are written to the node right after it is
                    // created or reused.
                    int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    Modifier materialized = ComposedModifierKt.materializeModifier(composer, columnModifier);
                    Function0 constructor = ComposeUiNode.Companion.getConstructor();
                    // Opens the column node. On the first composition a new node is built with the
                    // constructor, and otherwise the existing one is reused. The second of the two
                    // endNode calls at the end closes it.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                    Updater.set(columnPolicy, composer, setMeasurePolicy);
                    Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                    Updater.set(localMap, composer, setLocalMap);
                    Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    // The key hash is written only when the node is new or when the remembered
                    // value differs from the freshly computed hash, which avoids a repeat write on
                    // ordinary recompositions.
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(keyHash))) {
                        ComposeHelpers.setCompositeKeyHash(keyHash, composer, keyHash, setKeyHash);
                    }
                    Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
                    Updater.set(materialized, composer, setModifier);
                    // The row reuses the constructor and setter functions fetched for the column,
                    // and it nests inside the column node, which is still open.
                    Modifier rowModifier = SizeKt.fillMaxWidth(root, 1.0F);
                    MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getSpaceBetween(), Alignment.Companion.getCenterVertically(), composer, 54);
                    int rowKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap rowLocalMap = composer.getCurrentCompositionLocalMap();
                    Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composer, rowModifier);
                    // Opens the row node, which the first of the two endNode calls closes.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(rowPolicy, composer, setMeasurePolicy);
                    Updater.set(rowLocalMap, composer, setLocalMap);
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(rowKeyHash))) {
                        ComposeHelpers.setCompositeKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash);
                    }
                    Updater.set(rowMaterialized, composer, setModifier);
                    NavController navController = this.navController;
                    // The click handler is kept in a composition slot and rebuilt only when the
                    // NavController instance changes or the slot is still empty, so recompositions
                    // reuse one NavigatorAction.
                    boolean controllerChanged = composer.changed(navController);
                    Object onClick = composer.rememberedValue();
                    if (controllerChanged || onClick == Composer.Companion.getEmpty()) {
                        onClick = new NavigatorAction(5, navController);
                        composer.updateRememberedValue(onClick);
                    }
                    IconButtonKt.IconButton((Function0) onClick, null, true, null, OverlaySetupScreenKt.setupBackIcon, composer, 196608);
                    // The title text is looked up from string resources through the composer on
                    // each run of this branch.
                    ScreenTitleKt.ScreenTitle(null, true, StringResources_androidKt.stringResource(R.string.monitor_setup_title, composer), 0L, true, composer, 24624, 9);
                    // A fixed spacer 48 wide is the last child of the row. With SpaceBetween
                    // arrangement, the title sits between the icon button and this spacer.
                    SpacerKt.Spacer(SizeKt.width(Modifier.Companion, 48), composer);
                    // The first endNode closes the row and the second closes the column, the
                    // reverse of the order in which they were opened.
                    composer.endNode();
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                AppScreensKt.ProtectionMenuScreen(this.navController, composer, changed);
                break;
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * The three-argument form sets mode directly and does not store the middle int.
     */
    public MonitorSetupContent(NavController navController, int ignored, int mode) {
        this.mode = mode;
        this.navController = navController;
    }
}
