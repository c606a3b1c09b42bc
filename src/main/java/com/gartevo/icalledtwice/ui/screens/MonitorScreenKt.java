/*
 * Builds the monitoring screen and its card and row pieces with Jetpack Compose, working directly
 * against the Composer's restart, replace and node groups. MonitorScreen remembers one coroutine
 * scope and a set of snapshot states: missed calls, counts, last caller, nine access flags,
 * detection method, and busy and navigation flags. It hands them to effect blocks from
 * MonitorScreenEffects and to the scaffold content, so every one of those pieces reads and writes
 * the same state objects. LaunchedEffect keys set when each block runs: refresh restarts on
 * refreshTrigger, the start block once, the setup block on setupComplete, and navigation whenever
 * navigationRequested flips. The smaller composables build a dirty mask from their arguments to
 * decide whether to skip, then register a restart object carrying the same arguments.
 * refreshPermissionStates copies current PermissionsHelper results into the ten states passed to
 * it.
 */
package com.gartevo.icalledtwice.ui.screens;

import android.content.Context;

import androidx.compose.foundation.BorderStrokeKt;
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
import androidx.compose.material3.CardDefaults;
import androidx.compose.material3.CardKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.TextKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.navigation.NavController;

import app.actions.CallbackAdapter;
import app.actions.CardContent;
import app.actions.AdminContactsRouterCardContent;
import actions.ComposableRestart;
import app.actions.RouterHealthPanelRestart;
import app.actions.MissedCallsCard;
import actions.MonitorScreenContent;
import actions.MonitorTopBarIcon;
import actions.NavigationIconContent;
import actions.PermissionRowRestart;
import app.actions.RouterHealthCard;
import actions.StatusCardContent;
import actions.WarningCardRestart;
import app.router.RouterActionStats;

import components.UiComponents;

import com.gartevo.icalledtwice.R;
import com.gartevo.icalledtwice.managers.PreferencesManager;
import com.gartevo.icalledtwice.services.CallMonitorService;
import com.gartevo.icalledtwice.utils.PermissionsHelper;

import helpers.ComposeHelpers;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import runtime.Updater;

import theme.AppColors;

public abstract class MonitorScreenKt {
    /**
     * Renders contacts in a full-width card. The card content also receives the context, the click
     * callback and the PreferencesManager singleton resolved from that context. The content is a
     * remembered composable lambda, so the same lambda instance is kept across passes.
     */
    public static final void MissedCallList(List contacts, Function1 onClick, Composer composer, int changed) {
        composer.startRestartGroup(-398430700);
        // Bit values 4 and 2 mark whether contacts changed; if nothing changed and the skip check
        // allows it, the whole card body is skipped.
        int dirty = (composer.changedInstance(contacts) ? 4 : 2) | changed;
        if (composer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            // The context comes from the composition local on each executed pass, so the
            // preferences lookup below always uses the current host context.
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            PreferencesManager preferencesManager = PreferencesManager.Companion.getInstance(context);
            CardKt.Card(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), null, null, null, null,
                    ComposableLambdaKt.rememberComposableLambda(-1601839262, true, new AdminContactsRouterCardContent(contacts, context, onClick, preferencesManager), composer, 54),
                    composer, 196614, 30);
        } else {
            composer.skipToGroupEnd();
        }
        // endRestartGroup returns null when this group needs no restart scope. Otherwise the
        // adapter is registered so a later recomposition can call this function again on its own
        // with the same contacts, onClick and caller bits.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((Function2) new CallbackAdapter(changed, 0, contacts, onClick));
        }
    }

    /**
     * Shows title and description in a full-width card, and highlighted chooses between the
     * success-tinted and plain styles. The content lambda receives description, title and
     * highlighted.
     */
    public static final void StatusCard(int changed, String title, String description, Composer composer,
            boolean highlighted) {
        composer.startRestartGroup(-2116414404);
        // Title contributes 4 or 2 and description 32 or 16. Highlighted is not compared here, so
        // the 128 bit in the next test can only come from the caller's changed value, and skipping
        // needs all three groups to read as unchanged (146).
        int dirty = (composer.changed(title) ? 4 : 2) | changed | (composer.changed(description) ? 32 : 16);
        if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            // When highlighted, the container is the success colour at 10% alpha with a 1-unit border at
            // 30% alpha; otherwise the surface colour with no border.
            CardKt.Card(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), null,
                    CardDefaults.INSTANCE.cardColors(highlighted ? Color.copy(AppColors.success, 0.1F) : AppColors.surfaceColor, 0L, composer, 0, 14), null,
                    highlighted ? BorderStrokeKt.BorderStroke(1, Color.copy(AppColors.success, 0.3F)) : null,
                    ComposableLambdaKt.rememberComposableLambda(-247147090, true, new StatusCardContent(0, description, title, highlighted), composer, 54),
                    composer, 196614, 10);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart object carries title, description, highlighted and the caller's changed
            // bits, so a restarted pass sees the same inputs.
            scope.updateScope(new ComposableRestart(title, description, highlighted, changed, 0));
        }
    }

    /**
     * Always uses the warning style and passes count and message to the card content. Unlike
     * StatusCard there is no plain variant.
     */
    public static final void WarningCard(int count, String message, Composer composer, int changed) {
        composer.startRestartGroup(-48242437);
        int dirty = (composer.changed(count) ? 4 : 2) | changed | (composer.changed(message) ? 32 : 16);
        // Worked example: count unchanged gives 2, message unchanged gives 16, and with changed 0
        // dirty is 18. Since 18 & 0x13 is 18, the first argument is false and the body may be
        // skipped. If count changed, dirty is 4|16 = 20, and 20 & 0x13 = 16 is not 18, so the card
        // runs.
        if (composer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            Modifier modifier = SizeKt.fillMaxWidth(Modifier.Companion, 1.0F);
            long warningColor = AppColors.warning;
            // Container and border both derive from the warning colour, at 10% and 30% alpha
            // respectively.
            CardKt.Card(modifier, null, CardDefaults.INSTANCE.cardColors(Color.copy(warningColor, 0.1F), 0L, composer, 6, 14), null,
                    BorderStrokeKt.BorderStroke(1, Color.copy(warningColor, 0.3F)),
                    ComposableLambdaKt.rememberComposableLambda(2064469449, true, new MissedCallsCard(count, message), composer, 54), composer, 221190, 10);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart object gets message before count, an order that differs from this
            // function's parameters.
            scope.updateScope(new WarningCardRestart(message, count, changed));
        }
    }

    /**
     * The screen keeps all of its state in remembered snapshot objects, hands them to four
     * LaunchedEffect blocks and to the scaffold content, and reacts to navigation requests written
     * by that content. preferencesManager decides setup mode, which switches the title, the
     * navigation icon and the setup effect.
     */
    public static final void MonitorScreen(NavController navController, PreferencesManager preferencesManager,
            boolean refreshTrigger, Composer composer, int changed) {
        composer.startRestartGroup(1553495354);
        // navController gives 4/2, preferencesManager 32/16 and refreshTrigger 256/128. With all
        // unchanged and changed 0, dirty is 2|16|128 = 146, and 146 & 0x93 = 146, so the whole
        // screen may be skipped.
        int dirty = changed | (composer.changedInstance(navController) ? 4 : 2) | (composer.changedInstance(preferencesManager) ? 32 : 16)
                | (composer.changed(refreshTrigger) ? 256 : 128);
        if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            // One context is used by the effects, the top bar icon and the content, so all of them
            // work against the same host.
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            // Remembered slots are matched by position in the group. These reads therefore run
            // unconditionally and in this exact order on every pass, or a later read would get
            // another state's object.
            Object scopeValue = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (scopeValue == empty) {
                // The scope is tied to this composition, so coroutines launched in it by the
                // refresh block or the content end when the screen leaves composition.
                scopeValue = EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer);
                composer.updateRememberedValue(scopeValue);
            }
            CoroutineScope coroutineScope = (CoroutineScope) scopeValue;
            Object missedCallsValue = composer.rememberedValue();
            if (missedCallsValue == empty) {
                // Starts as the empty list and keeps it until an effect or the content writes a
                // list.
                missedCallsValue = SnapshotStateKt.mutableStateOf(EmptyList.INSTANCE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(missedCallsValue);
            }
            MutableState missedCalls = (MutableState) missedCallsValue;
            Object navigationRequestedValue = composer.rememberedValue();
            if (navigationRequestedValue == empty) {
                navigationRequestedValue = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(navigationRequestedValue);
            }
            MutableState navigationRequested = (MutableState) navigationRequestedValue;
            Object navigationTargetValue = composer.rememberedValue();
            if (navigationTargetValue == empty) {
                // Holds -1 until the content sets a target; the navigation block reads it together
                // with navigationRequested.
                navigationTargetValue = SnapshotIntStateKt.mutableIntStateOf(-1);
                composer.updateRememberedValue(navigationTargetValue);
            }
            MutableIntState navigationTarget = (MutableIntState) navigationTargetValue;
            Object isBusyValue = composer.rememberedValue();
            if (isBusyValue == empty) {
                isBusyValue = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(isBusyValue);
            }
            MutableState isBusy = (MutableState) isBusyValue;
            Object initialCountValue = composer.rememberedValue();
            // Evaluated only when the slot is empty, so the service is queried once per time the
            // screen enters composition, not on every recomposition.
            if (initialCountValue == empty) {
                CallMonitorService.Companion serviceCompanion = CallMonitorService.Companion;
                // Only a running service has a meaningful missed call count
                int totalMissedCalls = serviceCompanion.isServiceRunning() ? serviceCompanion.getTotalMissedCallCount() : 0;
                MutableIntState initialCount = SnapshotIntStateKt.mutableIntStateOf(totalMissedCalls);
                composer.updateRememberedValue(initialCount);
                initialCountValue = initialCount;
            }
            MutableIntState initialMissedCount = (MutableIntState) initialCountValue;
            Object missedCallCountValue = composer.rememberedValue();
            if (missedCallCountValue == empty) {
                // missedCallCount copies initialMissedCount only when it is first created. Later
                // writes to either state are not mirrored into the other.
                int startCount = initialMissedCount.getIntValue();
                missedCallCountValue = SnapshotIntStateKt.mutableIntStateOf(startCount);
                composer.updateRememberedValue(missedCallCountValue);
            }
            MutableIntState missedCallCount = (MutableIntState) missedCallCountValue;
            Object lastMissedCallerValue = composer.rememberedValue();
            if (lastMissedCallerValue == empty) {
                // A null pair from the service leaves the caller as null. Otherwise only the
                // pair's first component is kept.
                Pair lastMissedCallInfo = CallMonitorService.Companion.getLastMissedCallInfo();
                lastMissedCallerValue = SnapshotStateKt.mutableStateOf(
                        lastMissedCallInfo != null ? (String) lastMissedCallInfo.getFirst() : null, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(lastMissedCallerValue);
            }
            MutableState lastMissedCaller = (MutableState) lastMissedCallerValue;
            Object hasCallPermissionsValue = composer.rememberedValue();
            if (hasCallPermissionsValue == empty) {
                // These nine flags all start false, so the first frame shows every access as
                // missing until something writes the real values.
                hasCallPermissionsValue = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(hasCallPermissionsValue);
            }
            MutableState hasCallPermissions = (MutableState) hasCallPermissionsValue;
            Object hasSmsPermissionsValue = composer.rememberedValue();
            if (hasSmsPermissionsValue == empty) {
                hasSmsPermissionsValue = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(hasSmsPermissionsValue);
            }
            MutableState hasSmsPermissions = (MutableState) hasSmsPermissionsValue;
            Object hasContactsPermissionsValue = composer.rememberedValue();
            if (hasContactsPermissionsValue == empty) {
                hasContactsPermissionsValue = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(hasContactsPermissionsValue);
            }
            MutableState hasContactsPermissions = (MutableState) hasContactsPermissionsValue;
            Object hasLocationPermissionsValue = composer.rememberedValue();
            if (hasLocationPermissionsValue == empty) {
                hasLocationPermissionsValue = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(hasLocationPermissionsValue);
            }
            MutableState hasLocationPermissions = (MutableState) hasLocationPermissionsValue;
            Object hasNotificationPermissionValue = composer.rememberedValue();
            if (hasNotificationPermissionValue == empty) {
                hasNotificationPermissionValue = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(hasNotificationPermissionValue);
            }
            MutableState hasNotificationPermission = (MutableState) hasNotificationPermissionValue;
            Object isDeviceAdminEnabledValue = composer.rememberedValue();
            if (isDeviceAdminEnabledValue == empty) {
                isDeviceAdminEnabledValue = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(isDeviceAdminEnabledValue);
            }
            MutableState isDeviceAdminEnabled = (MutableState) isDeviceAdminEnabledValue;
            Object hasOverlayPermissionValue = composer.rememberedValue();
            if (hasOverlayPermissionValue == empty) {
                hasOverlayPermissionValue = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(hasOverlayPermissionValue);
            }
            MutableState hasOverlayPermission = (MutableState) hasOverlayPermissionValue;
            Object hasCallScreeningRoleValue = composer.rememberedValue();
            if (hasCallScreeningRoleValue == empty) {
                hasCallScreeningRoleValue = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(hasCallScreeningRoleValue);
            }
            MutableState hasCallScreeningRole = (MutableState) hasCallScreeningRoleValue;
            Object hasNotificationListenerAccessValue = composer.rememberedValue();
            if (hasNotificationListenerAccessValue == empty) {
                hasNotificationListenerAccessValue = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(hasNotificationListenerAccessValue);
            }
            MutableState hasNotificationListenerAccess = (MutableState) hasNotificationListenerAccessValue;
            Object detectionMethodValue = composer.rememberedValue();
            if (detectionMethodValue == empty) {
                // Holds "none" until a refresh writes the helper's detection method.
                detectionMethodValue = SnapshotStateKt.mutableStateOf("none", SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(detectionMethodValue);
            }
            MutableState missedCallDetectionMethod = (MutableState) detectionMethodValue;
            Boolean refreshKey = refreshTrigger;
            // The non-short-circuit | makes every changedInstance call run on every pass. Each
            // call also updates its stored comparison value, which a short-circuited || would skip
            // whenever an earlier input had changed.
            boolean refreshInputsChanged = composer.changedInstance(preferencesManager) | composer.changedInstance(context) | composer.changedInstance(coroutineScope);
            Object refreshEffect = composer.rememberedValue();
            if (refreshInputsChanged || refreshEffect == empty) {
                // The block receives the scope and every state object, so it can write counts,
                // flags and the busy state that the content reads.
                refreshEffect = MonitorScreenEffects.refreshEffect(preferencesManager, coroutineScope, missedCalls,
                        context, hasCallPermissions, hasSmsPermissions, hasContactsPermissions, hasLocationPermissions,
                        hasNotificationPermission, isDeviceAdminEnabled, hasOverlayPermission, hasCallScreeningRole,
                        hasNotificationListenerAccess, missedCallDetectionMethod, isBusy, missedCallCount,
                        lastMissedCaller);
                composer.updateRememberedValue(refreshEffect);
            }
            // LaunchedEffect cancels and relaunches only when refreshKey changes. A block rebuilt
            // without a key change is stored but not relaunched, so toggling refreshTrigger is
            // what forces a new refresh.
            EffectsKt.LaunchedEffect(refreshKey, (Function2) refreshEffect, composer, 0);
            boolean startInputsChanged = composer.changedInstance(preferencesManager) | composer.changedInstance(context);
            Object startEffect = composer.rememberedValue();
            if (startInputsChanged || startEffect == empty) {
                startEffect = MonitorScreenEffects.startEffect(preferencesManager, missedCalls, missedCallCount,
                        lastMissedCaller, context, hasCallPermissions, hasSmsPermissions, hasContactsPermissions,
                        hasLocationPermissions, hasNotificationPermission, isDeviceAdminEnabled, hasOverlayPermission,
                        hasCallScreeningRole, hasNotificationListenerAccess, missedCallDetectionMethod);
                composer.updateRememberedValue(startEffect);
            }
            // With a constant Unit key the start block runs once each time the screen enters
            // composition and is not restarted by recompositions.
            EffectsKt.LaunchedEffect(Unit.INSTANCE, (Function2) startEffect, composer, 0);
            boolean setupComplete = preferencesManager.isSetupComplete();
            boolean hasAnyRouterLocation = preferencesManager.hasAnyRouterLocation();
            Boolean setupKey = setupComplete;
            // changed compares setupComplete with the value stored on the previous pass, so the
            // setup block is rebuilt only when the preference flips.
            boolean setupChanged = composer.changed(setupComplete);
            Object setupEffect = composer.rememberedValue();
            if (setupChanged || setupEffect == empty) {
                setupEffect = MonitorScreenEffects.setupEffect(setupComplete);
                composer.updateRememberedValue(setupEffect);
            }
            // Keyed on setupComplete, so a change between setup and monitor mode cancels the
            // running block and launches the one built for the new value.
            EffectsKt.LaunchedEffect(setupKey, (Function2) setupEffect, composer, 0);
            String title;
            // Separate replace groups per branch keep each branch's slots apart, so flipping
            // setupComplete replaces the title's slots instead of reusing the other branch's.
            if (setupComplete) {
                composer.startReplaceGroup(-1739447968);
                title = StringResources_androidKt.stringResource(R.string.monitor_title, composer);
            } else {
                composer.startReplaceGroup(-1739446554);
                title = StringResources_androidKt.stringResource(R.string.monitor_setup_title, composer);
            }
            composer.endReplaceGroup();
            ComposableLambda navigationIcon;
            // Before setup is complete the icon is built around navController; once complete it is
            // built around the context instead.
            if (!setupComplete) {
                composer.startReplaceGroup(1911918048);
                navigationIcon = ComposableLambdaKt.rememberComposableLambda(-1806818060, true, new NavigationIconContent(navController), composer, 54);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1913275166);
                navigationIcon = ComposableLambdaKt.rememberComposableLambda(341645821, true, new MonitorTopBarIcon(1, context), composer, 54);
                composer.endReplaceGroup();
            }
            // The scaffold content gets every state object plus the scope, so clicks and toggles
            // inside it write the same states the effects read. Among these writes,
            // navigationTarget and navigationRequested are the ones that drive the navigation
            // block below.
            UiComponents.ScreenScaffold(null, title, "lockdown_monitor", 0.0F, false, navigationIcon,
                    ComposableLambdaKt.rememberComposableLambda(-1815120294, true,
                    new MonitorScreenContent(setupComplete, preferencesManager, context, hasAnyRouterLocation,
                    coroutineScope, missedCalls, navigationTarget, navigationRequested, missedCallCount,
                    lastMissedCaller, hasCallPermissions, hasSmsPermissions, hasContactsPermissions,
                    hasLocationPermissions, hasNotificationPermission, hasNotificationListenerAccess,
                    isDeviceAdminEnabled, hasOverlayPermission, hasCallScreeningRole, missedCallDetectionMethod,
                    isBusy), composer, 54), null, composer,
                    1573248, 153);
            // Reading the value during composition subscribes this scope. When the content sets
            // navigationRequested, MonitorScreen recomposes, this key changes and the navigation
            // block is relaunched.
            Boolean navigationKey = (Boolean) navigationRequested.getValue();
            boolean navigationInputsChanged = composer.changedInstance(preferencesManager) | composer.changedInstance(navController);
            Object navigationEffect = composer.rememberedValue();
            // The navigation block is rebuilt only when preferencesManager or navController is a
            // different instance; the key alone decides whether it runs again.
            if (navigationInputsChanged || navigationEffect == empty) {
                Function2 navigationBlock = MonitorScreenEffects.navigationEffect(
                        preferencesManager, navController, navigationRequested, navigationTarget);
                composer.updateRememberedValue(navigationBlock);
                navigationEffect = navigationBlock;
            }
            EffectsKt.LaunchedEffect(navigationKey, (Function2) navigationEffect, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart object carries navController, preferencesManager, refreshTrigger and
            // changed, so a restarted pass reads the same inputs.
            scope.updateScope(new ComposableRestart(navController, preferencesManager, refreshTrigger, changed, 2));
        }
    }

    /**
     * Takes no arguments of its own. The pass may be skipped only when the caller passes 0 and the
     * composer allows skipping.
     */
    public static final void RouterHealthPanel(int changed, Composer composer) {
        composer.startRestartGroup(1056844997);
        if (composer.shouldExecute(changed != 0, changed & 1)) {
            Object expandedValue = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (expandedValue == empty) {
                expandedValue = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(expandedValue);
            }
            // Passed to the card content together with healthy, so toggling it there expands or
            // collapses the card without rebuilding the health map.
            MutableState expanded = (MutableState) expandedValue;
            Object healthValue = composer.rememberedValue();
            if (healthValue == empty) {
                // The health map is read once per first composition and remembered, so the card
                // does not pick up later changes until it leaves composition and is recreated.
                healthValue = RouterActionStats.collectActionSuccessRates();
                composer.updateRememberedValue(healthValue);
            }
            Map healthByAction = (Map) healthValue;
            // Keep only the degraded actions, whose healthy flag is not set
            Map degradedActions = new LinkedHashMap<>();
            // The degraded map is rebuilt from the remembered map on every executed pass, keeping
            // the entries in the source map's iteration order.
            for (Map.Entry entry : (Set<Map.Entry>) healthByAction.entrySet()) {
                // The cast requires every value in the health map to be a Pair whose first
                // component is a Boolean; any other shape fails here with a ClassCastException.
                if (!(Boolean) ((Pair) entry.getValue()).getFirst()) {
                    degradedActions.put(entry.getKey(), entry.getValue());
                }
            }
            // An empty result means no recorded action is degraded, which switches the card's tint
            // and border to the success colour; any degraded action switches them to the warning colour.
            boolean healthy = degradedActions.isEmpty();
            // Worked example: health {a → (true, …), b → (false, …)} leaves {b} after filtering,
            // so healthy is false and both tint and border use the warning colour. A map of only
            // true entries, or an empty map, gives the success colour.
            CardKt.Card(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), null,
                    CardDefaults.INSTANCE.cardColors(Color.copy(healthy ? AppColors.success : AppColors.warning, 0.1F), 0L, composer, 0, 14), null,
                    BorderStrokeKt.BorderStroke(1, Color.copy(healthy ? AppColors.success : AppColors.warning, 0.3F)),
                    ComposableLambdaKt.rememberComposableLambda(-1410170825, true, new RouterHealthCard(expanded, healthy), composer, 54), composer, 196614, 10);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // Only the caller's changed bits are needed to restart, since the function has no
            // other inputs.
            scope.updateScope(new RouterHealthPanelRestart(changed));
        }
    }

    /**
     * Builds one full-width row from a status icon, a 12-unit gap, a weighted label and a bold
     * mark, both icon and mark coloured from granted.
     */
    public static final void PermissionRow(String label, boolean granted, Composer composer, int changed) {
        composer.startRestartGroup(-1591057214);
        // Label gives 4/2 and granted 32/16. Both unchanged with changed 0 gives 18, and 18 & 0x13
        // = 18 allows skipping.
        int dirty = changed | (composer.changed(label) ? 4 : 2) | (composer.changed(granted) ? 32 : 16);
        if (composer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            // Fills the width with no horizontal padding and 4 units above and below.
            Modifier modifier = PaddingKt.padding(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), 0.0F, 4);
            Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(),
                    verticalAlignment, composer, 48);
            // The key hash identifies this node's position in the composition. It is written to
            // the node only on insertion or when it differs from the stored value.
            int compositeKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, modifier);
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            // On first insertion a new layout node is created, and on later passes the existing
            // one is reused. Either way the node stays open until the endNode after the mark text,
            // and the two calls must stay paired.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Updater.set(rowPolicy, composer, ComposeUiNode.Companion.getSetMeasurePolicy());
            Updater.set(localMap, composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), compositeKeyHash)) {
                ComposeHelpers.setCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash);
            }
            Updater.set(materialized, composer, ComposeUiNode.Companion.getSetModifier());
            // Granted shows a tick icon in the success colour; not granted shows a cross icon in the error
            // colour.
            IconKt.Icon(granted ? CheckCircleKt.getCheckCircle(Icons.Filled.INSTANCE) : CloseKt.getClose(Icons.Filled.INSTANCE), null, null,
                    granted ? AppColors.success : AppColors.error, composer, 48, 4);
            SpacerKt.Spacer(SizeKt.width(Modifier.Companion, 12), composer);
            CompositionLocal localTypography = TypographyKt.getLocalTypography();
            TextStyle labelStyle = ((Typography) composer.consume(localTypography)).getBodyMedium();
            // Weight 1 with fill true gives the label all width left after the icon, spacer and
            // mark, pushing the mark to the row's end. Passing dirty & 0xe hands the label's own
            // change bits to Text so it can skip when the label is unchanged.
            TextKt.Text(label, RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1f, true), 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, labelStyle, composer,
                    dirty & 0xe, 0, 65532);
            String mark = granted ? "\u2713" : "\u2717";
            TextStyle markStyle = ((Typography) composer.consume(localTypography)).getBodySmall();
            // The mark uses the same colour test as the icon, so icon and mark always agree for a
            // given granted value.
            TextKt.Text(mark, null, granted ? AppColors.success : AppColors.error, 0L, FontWeight.Companion.getBold(), 0L, null, null, 0L, 0, false, 0, 0,
                    markStyle, composer, 196608, 0, 65498);
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new PermissionRowRestart(changed, label, granted));
        }
    }

    /**
     * Stacks a header row, laid out like PermissionRow, above an indented description row. Both
     * rows sit inside one column node, so three nodes are opened here and three closed.
     */
    public static final void PermissionDetailRow(int changed, String label, String description, Composer composer,
            boolean granted) {
        composer.startRestartGroup(-585785254);
        // Label gives 4/2, granted 32/16 and description 256/128. All unchanged with changed 0
        // gives 146, and 146 & 0x93 = 146 allows skipping.
        int dirty = changed | (composer.changed(label) ? 4 : 2) | (composer.changed(granted) ? 32 : 16)
                | (composer.changed(description) ? 256 : 128);
        if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            Modifier.Companion baseModifier = Modifier.Companion;
            Modifier modifier = PaddingKt.padding(SizeKt.fillMaxWidth(baseModifier, 1.0F), 0.0F, 4);
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(
                    Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            int compositeKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, modifier);
            // The constructor, setters and typography are fetched once and reused for the column
            // and both nested rows.
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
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
            Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), compositeKeyHash)) {
                ComposeHelpers.setCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash);
            }
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            Updater.set(materialized, composer, setModifier);
            // The header row fills the column's width and centres icon, label and mark vertically.
            Modifier headerModifier = SizeKt.fillMaxWidth(baseModifier, 1.0F);
            Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
            Arrangement.Horizontal horizontalArrangement = Arrangement.INSTANCE.getStart();
            MeasurePolicy headerPolicy = RowKt.rowMeasurePolicy(horizontalArrangement, verticalAlignment,
                    composer, 48);
            int headerKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap headerLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier headerMaterialized = ComposedModifierKt.materializeModifier(composer, headerModifier);
            // This nested node opens inside the column. It is closed by the first endNode after
            // the mark text, before the description row starts.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Updater.set(headerPolicy, composer, setMeasurePolicy);
            Updater.set(headerLocalMap, composer, setLocalMap);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), headerKeyHash)) {
                ComposeHelpers.setCompositeKeyHash(headerKeyHash, composer, headerKeyHash, setCompositeKeyHash);
            }
            Updater.set(headerMaterialized, composer, setModifier);
            IconKt.Icon(granted ? CheckCircleKt.getCheckCircle(Icons.Filled.INSTANCE) : CloseKt.getClose(Icons.Filled.INSTANCE), null, null,
                    granted ? AppColors.success : AppColors.error, composer, 48, 4);
            // The 12-unit gap plus the icon's default 24-unit size gives 36, the start padding
            // used for the description row below.
            SpacerKt.Spacer(SizeKt.width(Modifier.Companion, 12), composer);
            CompositionLocal localTypography = TypographyKt.getLocalTypography();
            TextStyle labelStyle = ((Typography) composer.consume(localTypography)).getBodyMedium();
            TextKt.Text(label, RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1f, true), 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, labelStyle, composer,
                    dirty & 0xe, 0, 65532);
            String mark = granted ? "\u2713" : "\u2717";
            TextStyle markStyle = ((Typography) composer.consume(localTypography)).getBodySmall();
            TextKt.Text(mark, null, granted ? AppColors.success : AppColors.error, 0L, FontWeight.Companion.getBold(), 0L, null, null, 0L, 0, false, 0, 0,
                    markStyle, composer, 196608, 0, 65498);
            composer.endNode();
            // Description is indented to line up with the label after the icon
            Modifier descriptionModifier = PaddingKt.padding(SizeKt.fillMaxWidth(baseModifier, 1.0F), 36, 2,
                    0.0F, 0.0F);
            // The description row aligns to the top because it holds a single text that may wrap
            // over several lines.
            MeasurePolicy descriptionPolicy = RowKt.rowMeasurePolicy(horizontalArrangement, Alignment.Companion.getTop(),
                    composer, 0);
            int descriptionKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap descriptionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier descriptionMaterialized = ComposedModifierKt.materializeModifier(composer, descriptionModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Updater.set(descriptionPolicy, composer, setMeasurePolicy);
            Updater.set(descriptionLocalMap, composer, setLocalMap);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), descriptionKeyHash)) {
                ComposeHelpers.setCompositeKeyHash(descriptionKeyHash, composer, descriptionKeyHash, setCompositeKeyHash);
            }
            Updater.set(descriptionMaterialized, composer, setModifier);
            TextStyle descriptionStyle = ((Typography) composer.consume(localTypography)).getBodySmall();
            // dirty >> 6 & 0xe shifts description's 256/128 bits into the 4/2 slot Text uses for
            // its first argument; for example 128 >> 6 is 2. The description is drawn in the
            // secondary text colour.
            TextKt.Text(description, null, AppColors.textSecondary, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, descriptionStyle,
                    composer, dirty >> 6 & 0xe | 0x180, 0, 65530);
            // The first endNode closes the description row and the second closes the outer column.
            // A missing or extra call would leave later nodes attached to the wrong parent.
            composer.endNode();
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart object carries changed, label, description and granted, so a restarted
            // pass rebuilds the same rows.
            scope.updateScope(new ComposableRestart(changed, label, description, granted));
        }
    }

    /**
     * Shows statusRows and detectionMethod inside a plain full-width card whose content lambda
     * receives both.
     */
    public static final void InfoCard(List statusRows, String detectionMethod, Composer composer, int changed) {
        composer.startRestartGroup(565677874);
        // statusRows uses bits 4/2 and detectionMethod bits 32/16; both unchanged lets the card skip.
        int dirty = (composer.changedInstance(statusRows) ? 4 : 2) | changed | (composer.changed(detectionMethod) ? 32 : 16);
        // Worked example: both arguments unchanged with changed 0 gives 2|16 = 18, and 18 & 0x13 =
        // 18 allows skipping. A new statusRows instance gives 4|16 = 20, which forces the card to
        // run.
        if (composer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            CardKt.Card(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), null, null, null, null,
                    ComposableLambdaKt.rememberComposableLambda(996672804, true, new CardContent(1, statusRows, detectionMethod), composer, 54), composer, 196614, 30);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // Uses the same adapter type as MissedCallList, which passes 0 in the second position
            // where this call passes 1.
            scope.updateScope((Function2) new CallbackAdapter(changed, 1, statusRows, detectionMethod));
        }
    }

    /**
     * Queries PermissionsHelper once per state with the given context and writes each result into
     * its MutableState. Nine boolean flags are set, followed by the detection method string. The
     * states built in MonitorScreen use structural equality, so writing a value equal to the
     * current one does not invalidate its readers.
     */
    public static final void refreshPermissionStates(Context context, MutableState hasCallPermissions,
            MutableState hasSmsPermissions, MutableState hasContactsPermissions, MutableState hasLocationPermissions,
            MutableState hasNotificationPermission, MutableState isDeviceAdminEnabled, MutableState hasOverlayPermission,
            MutableState hasCallScreeningRole, MutableState hasNotificationListenerAccess, MutableState missedCallDetectionMethod) {
        PermissionsHelper helper = PermissionsHelper.INSTANCE;
        // Each write is a snapshot state write, so any composable reading that flag recomposes
        // once the value actually changes.
        hasCallPermissions.setValue(helper.hasCallPermissions(context));
        hasSmsPermissions.setValue(helper.hasSmsPermissions(context));
        hasContactsPermissions.setValue(helper.hasContactsPermissions(context));
        hasLocationPermissions.setValue(helper.hasLocationPermissions(context));
        hasNotificationPermission.setValue(helper.hasNotificationPermission(context));
        isDeviceAdminEnabled.setValue(helper.isDeviceAdminEnabled(context));
        hasOverlayPermission.setValue(helper.hasOverlayPermission(context));
        hasCallScreeningRole.setValue(helper.hasCallScreeningRole(context));
        hasNotificationListenerAccess.setValue(helper.hasNotificationListenerAccess(context));
        // Replaces the "none" start value with whatever method the helper reports for this
        // context.
        missedCallDetectionMethod.setValue(helper.getMissedCallDetectionMethod(context));
    }
}
