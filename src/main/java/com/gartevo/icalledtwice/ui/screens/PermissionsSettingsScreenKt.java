/*
 * Renders the permissions settings screen by hand against the Compose runtime, using a restart
 * group with a skip check, two remembered slots, a polling effect and a scaffold. The first slot
 * holds the row list as snapshot state, seeded from permissionSettings. The second holds the
 * polling coroutine that rewrites that state every 1000 ms while the effect runs. Each card's
 * switch calls changePermission with the row's position, so the row order here must match the
 * index cases there. Done runs NavigatorAction with the NavController.
 */
package com.gartevo.icalledtwice.ui.screens;

import android.content.Context;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.CardKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.navigation.NavController;

import app.actions.OptionCardContent;

import com.gartevo.icalledtwice.ui.components.ButtonStyle;

import components.UiComponents;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import lambdas.NavigatorAction;

import theme.AppColors;
import theme.Dimens;

/** The permissions settings screen (route permissions_settings). */
public final class PermissionsSettingsScreenKt {
    private PermissionsSettingsScreenKt() {
    }

    /**
     * One card per permission or special access protection uses, with a switch that shows whether it is granted;
     * switching one on requests it, switching it off opens the app's settings. The states are re-read every second.
     * Done returns.
     */
    public static final void PermissionsSettingsScreen(NavController navController, Composer composer, int changed) {
        // composer must be reassigned to the result of startRestartGroup, because every later
        // call, including endRestartGroup, has to use the returned composer.
        composer = composer.startRestartGroup(-1975061029);
        // The bits for navController are set to changed (4) or unchanged (2). shouldExecute runs
        // the body unless they read unchanged, and the low bit is passed to it as the force flag.
        int dirty = changed | (composer.changedInstance(navController) ? 4 : 2);
        if (composer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            Object empty = Composer.Companion.getEmpty();
            Object settingsValue = composer.rememberedValue();
            // The rows are seeded once, on first composition. After that, new values come only
            // from the polling task.
            if (settingsValue == empty) {
                // With structural equality, a poll that returns equal rows does not invalidate the
                // screen. PermissionSetting.equals compares title, description and granted.
                settingsValue = SnapshotStateKt.mutableStateOf(PermissionsSettingsTasks.permissionSettings(context),
                        SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(settingsValue);
            }
            MutableState settings = (MutableState) settingsValue;
            // The second rememberedValue call reads the next slot, so these two remember blocks
            // must keep this order.
            Object pollValue = composer.rememberedValue();
            if (pollValue == empty) {
                pollValue = PermissionsSettingsTasks.pollPermissionSettings(context, settings, 1000L);
                composer.updateRememberedValue(pollValue);
            }
            // The effect is keyed on context. Polling starts when the screen enters composition,
            // restarts if the context changes, and is cancelled when the screen leaves.
            EffectsKt.LaunchedEffect(context, (Function2) pollValue, composer, 0);
            // Reading the state here subscribes this scope, so each changed poll result recomposes
            // the list.
            List<PermissionSetting> rows = (List<PermissionSetting>) settings.getValue();
            Function3 content = (Function3) (columnScope, composerArg, changedArg) -> {
                Composer contentComposer = (Composer) composerArg;
                TextKt.Text("Protection works best with all of these granted.", null, AppColors.textSecondary, 0L, null, 0L,
                        null, null, 0L, 0, true, Integer.MAX_VALUE, 1, null, contentComposer, 0, 0, 0);
                for (int i = 0; i < rows.size(); i++) {
                    PermissionSetting row = rows.get(i);
                    // The index is copied into an effectively final local so the lambda captures
                    // this row's index rather than the loop counter.
                    int index = i;
                    Function1 onCheckedChange = checked -> {
                        PermissionsSettingsTasks.changePermission(context, index, (Boolean) checked);
                        return Unit.INSTANCE;
                    };
                    // A movable group keyed by title lets a card keep its slots if the rows move.
                    // The nine titles in permissionSettings are distinct, so no two keys collide.
                    contentComposer.startMovableGroup(1417350118, row.title);
                    // The shown text starts with the current state. For example, a missing SMS
                    // grant reads "Not granted - Send the unlock code and read lock commands".
                    CardKt.Card(SizeKt.fillMaxWidth(Modifier.Companion, 1f), null, null, null, null,
                            new OptionCardContent(row.granted, onCheckedChange, row.title,
                                    row.granted ? "Granted - " + row.description : "Not granted - " + row.description),
                            contentComposer, 0, 0);
                    contentComposer.endMovableGroup();
                }
                UiComponents.AppButton("Done", new NavigatorAction(3, navController), SizeKt.fillMaxWidth(Modifier.Companion, 1f),
                        ButtonStyle.PRIMARY, true, null, false, contentComposer, 0, 0);
                return Unit.INSTANCE;
            };
            UiComponents.ScreenScaffold(PaddingKt.padding(Modifier.Companion, Dimens.padding), "Permissions",
                    "permissions_settings", Dimens.spacing, false, null,
                    ComposableLambdaKt.rememberComposableLambda(-290173989, true, content, composer, 54), null,
                    composer, 0, 0);
        } else {
            // When nothing changed and nothing is forced, the stored group is kept as it is, and
            // the polling effect inside it keeps running.
            composer.skipToGroupEnd();
        }
        // A non-null scope is given a restart lambda that re-enters with the same navController
        // and the changed flags, with the force bit set.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((restartComposer, ignored) -> {
                PermissionsSettingsScreen(navController, (Composer) restartComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }
}
