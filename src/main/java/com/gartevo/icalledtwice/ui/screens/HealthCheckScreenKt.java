/*
 * Draws the health check screen with Jetpack Compose: each composition reads every protection
 * check through HealthCheckTasks and shows a summary line, a card of pass or fail rows and four
 * buttons. A coroutine scope, an integer tick, a ticker effect and the Run Health Check action are
 * each remembered once, in a fixed slot order. The ticker raises the tick every two seconds, and
 * Refresh raises it at once. Because the body reads the tick, each change recomposes the screen
 * and the checks are read again. checkRows lays out the card's rows, one movable group per check
 * label.
 */
package com.gartevo.icalledtwice.ui.screens;

import android.content.Context;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CheckCircleKt;
import androidx.compose.material.icons.filled.CloseKt;
import androidx.compose.material3.CardKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.navigation.NavController;

import com.gartevo.icalledtwice.managers.PreferencesManager;
import com.gartevo.icalledtwice.ui.components.ButtonStyle;

import components.UiComponents;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import lambdas.NavigatorAction;

import theme.AppColors;
import theme.Dimens;

/** The health check screen (route health_check). */
public final class HealthCheckScreenKt {
    private HealthCheckScreenKt() {
    }

    /**
     * The checks protection needs (setup, monitoring service, contacts, permissions, detection method, device admin,
     * router), each passed or failed, re-read every two seconds and on Refresh; Run Health Check restarts the
     * monitoring service when it should run and does not, and reports the result; Permissions Settings opens that
     * screen; Back returns.
     */
    public static final void HealthCheckScreen(NavController navController, Composer composer, int changed) {
        composer = composer.startRestartGroup(1706451233);
        // Flag bits for navController: 4 when it differs from the last composition and 2 when it
        // is the same, merged with the caller's flags.
        int dirty = changed | (composer.changedInstance(navController) ? 4 : 2);
        // The body runs unless navController is known to be unchanged and nothing forces it;
        // otherwise the composer keeps the previous output.
        if (composer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            PreferencesManager preferences = PreferencesManager.Companion.getInstance(context);
            Object empty = Composer.Companion.getEmpty();
            // Remembered values are fetched by position, so the scope, tick, ticker and action
            // must stay in this order; otherwise a later composition would get the wrong stored
            // object and the casts below would fail.
            Object scopeValue = composer.rememberedValue();
            if (scopeValue == empty) {
                // The scope belongs to this composition and is handed, with the context, to the
                // Run Health Check action.
                scopeValue = EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer);
                composer.updateRememberedValue(scopeValue);
            }
            Object tickValue = composer.rememberedValue();
            if (tickValue == empty) {
                tickValue = SnapshotIntStateKt.mutableIntStateOf(0);
                composer.updateRememberedValue(tickValue);
            }
            MutableIntState tick = (MutableIntState) tickValue;
            Object tickerValue = composer.rememberedValue();
            if (tickerValue == empty) {
                // Built once, so the same ticker block is reused and the tick it raises is the
                // remembered one this screen reads.
                tickerValue = HealthCheckTasks.refreshTicker(tick, 2000L);
                composer.updateRememberedValue(tickerValue);
            }
            // Keyed on Unit, the effect starts once when the screen enters composition and is
            // cancelled when it leaves, which ends the ticker's isActive loop.
            EffectsKt.LaunchedEffect(Unit.INSTANCE, (Function2) tickerValue, composer, 6);
            Object runValue = composer.rememberedValue();
            if (runValue == empty) {
                runValue = new DisableStepAction(1, scopeValue, context);
                composer.updateRememberedValue(runValue);
            }
            Function0 runHealthCheck = (Function0) runValue;
            // Reading the tick makes every bump (and Refresh) re-read the checks.
            int currentTick = tick.getIntValue();
            List<Pair<String, Boolean>> checks = HealthCheckTasks.healthChecks(context, preferences);
            // Counts the checks that report false. If, say, only device administrator and router
            // fail, failed is 2 and the summary reads "2 check(s) need attention." in the warning
            // colour.
            int failed = HealthCheckTasks.failedChecks(context, preferences).size();
            String summary = failed == 0 ? "All checks passed - protection is working."
                    : failed + " check(s) need attention.";
            Function3 content = (Function3) (columnScope, composerArg, changedArg) -> {
                Composer contentComposer = (Composer) composerArg;
                TextKt.Text(summary, null, failed == 0 ? AppColors.success : AppColors.warning, 0L,
                        FontWeight.Companion.getBold(), 0L, null, null, 0L, 0, true, Integer.MAX_VALUE, 1, null, contentComposer, 0, 0, 0);
                CardKt.Card(SizeKt.fillMaxWidth(Modifier.Companion, 1f), null, null, null, null,
                        (Function3) (cardScope, cardComposer, cardChanged) -> {
                            checkRows((Composer) cardComposer, checks);
                            return Unit.INSTANCE;
                        }, contentComposer, 0, 0);
                UiComponents.AppButton("Run Health Check", runHealthCheck, SizeKt.fillMaxWidth(Modifier.Companion, 1f),
                        ButtonStyle.PRIMARY, true, null, false, contentComposer, 0, 0);
                UiComponents.AppButton("Refresh", () -> {
                    // Writing a new tick invalidates the composition that read it, so the checks
                    // are read again at once instead of at the next two-second bump.
                    tick.setIntValue(currentTick + 1);
                    return Unit.INSTANCE;
                }, SizeKt.fillMaxWidth(Modifier.Companion, 1f), ButtonStyle.SECONDARY, true, null, false, contentComposer, 0, 0);
                UiComponents.AppButton("Permissions Settings", () -> {
                    navController.navigate("permissions_settings");
                    return Unit.INSTANCE;
                }, SizeKt.fillMaxWidth(Modifier.Companion, 1f), ButtonStyle.SECONDARY, true, null, false, contentComposer, 0, 0);
                UiComponents.AppButton("Back", new NavigatorAction(3, navController), SizeKt.fillMaxWidth(Modifier.Companion, 1f),
                        ButtonStyle.GHOST, true, null, false, contentComposer, 0, 0);
                return Unit.INSTANCE;
            };
            // The content lambda is remembered under a fixed key, so it keeps its identity across
            // recompositions while its captured summary, checks and buttons are updated.
            UiComponents.ScreenScaffold(PaddingKt.padding(Modifier.Companion, Dimens.padding), "Health Check",
                    "health_check", Dimens.spacing, false, null,
                    ComposableLambdaKt.rememberComposableLambda(-1563394213, true, content, composer, 54), null,
                    composer, 0, 0);
        } else {
            composer.skipToGroupEnd();
        }
        // endRestartGroup returns a scope when something read here can invalidate it. The
        // registered block recomposes the screen with the same navController and with the lowest
        // flag bit set, so the body is not skipped.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((restartComposer, ignored) -> {
                HealthCheckScreen(navController, (Composer) restartComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /** One row per check: a tick or a cross, then the label. */
    static void checkRows(Composer composer, List<Pair<String, Boolean>> checks) {
        ColumnKt.Column(PaddingKt.padding(Modifier.Companion, Dimens.cardPadding), Arrangement.INSTANCE.spacedBy(Dimens.spacingSmall),
                null, (Function3) (columnScope, composerArg, changedArg) -> {
                    Composer columnComposer = (Composer) composerArg;
                    for (Pair<String, Boolean> check : checks) {
                        boolean ok = check.getSecond();
                        // Each row sits in a movable group keyed by its label, so a row keeps its
                        // own composition state if the list order changes; every label from
                        // healthChecks is distinct.
                        columnComposer.startMovableGroup(-1806263171, check.getFirst());
                        RowKt.Row(SizeKt.fillMaxWidth(Modifier.Companion, 1f), null, Alignment.Companion.getCenterVertically(),
                                (Function3) (rowScope, rowComposerArg, rowChanged) -> {
                                    Composer rowComposer = (Composer) rowComposerArg;
                                    // A passed check gets a check circle in the success colour,
                                    // described as "Passed". A failed one gets a cross in the
                                    // error colour, described as "Failed".
                                    IconKt.Icon(ok ? CheckCircleKt.getCheckCircle(Icons.Filled.INSTANCE) : CloseKt.getClose(Icons.Filled.INSTANCE),
                                            ok ? "Passed" : "Failed", null, ok ? AppColors.success : AppColors.error, rowComposer, 0, 0);
                                    // Weight 1 with fill makes the label take all the width left
                                    // beside the icon, wrapping over as many lines as it needs.
                                    TextKt.Text(check.getFirst(), RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1f, true), AppColors.textPrimary, 0L, null, 0L,
                                            null, null, 0L, 0, true, Integer.MAX_VALUE, 1, null, rowComposer, 0, 0, 0);
                                    return Unit.INSTANCE;
                                }, columnComposer, 0, 0);
                        columnComposer.endMovableGroup();
                    }
                    return Unit.INSTANCE;
                }, composer, 0, 0);
    }
}
