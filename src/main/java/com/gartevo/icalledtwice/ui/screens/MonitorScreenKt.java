package com.gartevo.icalledtwice.ui.screens;

import a2.a0_2;

import android.content.Context;

import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.m_2;
import androidx.compose.material3.CardKt;
import androidx.compose.material3.TextKt;
import androidx.compose.material3.f0_2;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.navigation.NavController;

import app.actions.CardContent;
import actions.ComposableRestart;
import app.actions.ComposableSlots;
import actions.ListCardRestart;
import actions.MissedCallListContent;
import actions.MonitorScreenContent;
import actions.NavigationIconContent;
import actions.PermissionRowRestart;
import app.actions.RouterHealthCard;
import actions.StatusCardContent;
import actions.WarningCardContent;
import actions.WarningCardRestart;

import components.UiComponents;

import com.gartevo.icalledtwice.R;
import com.gartevo.icalledtwice.managers.PreferencesManager;
import com.gartevo.icalledtwice.services.CallMonitorService;
import com.gartevo.icalledtwice.utils.PermissionsHelper;

import fb.t_2;

import j1.n_2;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.collections.EmptyList;
import kotlin.coroutines.EmptyCoroutineContext;

import n0.e0_2;
import n0.u_2;

import q0.b1_2;
import q0.e2_2;
import q0.h1_2;
import q0.m1_2;
import q0.p_2;
import q0.s0_2;
import q0.w0_2;

import r8.o_2;

public abstract class MonitorScreenKt {
    public static final void MissedCallList(List list, ua.c_2 onClick, p_2 composer, int changed) {
        composer.W(-398430700);
        // Bit values 4 and 2 mark whether list changed; if nothing changed and the skip check
        // allows it, the whole card body is skipped.
        int dirty = (composer.h(list) ? 4 : 2) | changed;
        // Skipping also needs the low flag bit clear; otherwise the body runs even with unchanged
        // inputs.
        if (composer.N(dirty & 1, (dirty & 0x13) != 18)) {
            Context context = (Context) composer.j(AndroidCompositionLocals_androidKt.b);
            // The preferences manager is looked up from the current context on every run of the
            // body, not remembered.
            PreferencesManager preferencesManager = PreferencesManager.Companion.getInstance(context);
            CardKt.a(m_2.c(c1.l_2.a, 1.0F), null, null, null, null,
                    y0.f_2.d(-1601839262, new MissedCallListContent(list, context, onClick, preferencesManager), composer),
                    composer, 196614, 30);
        } else {
            composer.Q();
        }
        // Registering a restart block lets this composable be recomposed alone with the same
        // arguments.
        m1_2 scope = composer.r();
        if (scope != null) {
            scope.d = new ListCardRestart(changed, 0, list, onClick);
        }
    }

    public static final void StatusCard(int changed, String title, String description, p_2 composer,
            boolean highlighted) {
        composer.W(-2116414404);
        // Title uses bits 4/2 and description bits 32/16; highlighted is not checked, so a change
        // to it alone only recomposes when the caller's changed bits say so.
        int dirty = (composer.f(title) ? 4 : 2) | changed | (composer.f(description) ? 32 : 16);
        if (composer.N(dirty & 1, (dirty & 0x93) != 146)) {
            // When highlighted, the container is the p colour at 10% alpha with a 1-unit border at
            // 30% alpha; otherwise the f colour with no border.
            CardKt.a(m_2.c(c1.l_2.a, 1.0F), null,
                    u_2.a(highlighted ? n_2.b(0.1F, ea.a_2.p) : ea.a_2.f, 0L, composer, 0, 14), null,
                    highlighted ? s0.g_2.a(1, n_2.b(0.3F, ea.a_2.p)) : null,
                    y0.f_2.d(-247147090, new StatusCardContent(0, description, title, highlighted), composer),
                    composer, 196614, 10);
        } else {
            composer.Q();
        }
        m1_2 scope = composer.r();
        if (scope != null) {
            scope.d = new ComposableRestart(title, description, highlighted, changed, 0);
        }
    }

    public static final void WarningCard(int count, String message, p_2 composer, int changed) {
        composer.W(-48242437);
        // Count uses bits 4/2 and message bits 32/16; both must be unchanged for the body to skip.
        int dirty = (composer.d(count) ? 4 : 2) | changed | (composer.f(message) ? 32 : 16);
        if (composer.N(dirty & 1, (dirty & 0x13) != 18)) {
            Modifier modifier = m_2.c(c1.l_2.a, 1.0F);
            long warningColor = ea.a_2.q;
            // Container and border both derive from the q colour, at 10% and 30% alpha
            // respectively.
            CardKt.a(modifier, null, u_2.a(n_2.b(0.1F, warningColor), 0L, composer, 6, 14), null,
                    s0.g_2.a(1, n_2.b(0.3F, warningColor)),
                    y0.f_2.d(2064469449, new WarningCardContent(count, message), composer), composer, 221190, 10);
        } else {
            composer.Q();
        }
        m1_2 scope = composer.r();
        if (scope != null) {
            scope.d = new WarningCardRestart(message, count, changed);
        }
    }

    public static final void MonitorScreen(NavController navController, PreferencesManager preferencesManager,
            boolean refreshTrigger, p_2 composer, int changed) {
        composer.W(1553495354);
        // Three inputs fill bits 4/2, 32/16 and 256/128; mask 0x93 checks the first two plus the
        // low flag bit.
        int dirty = changed | (composer.h(navController) ? 4 : 2) | (composer.h(preferencesManager) ? 32 : 16)
                | (composer.g(refreshTrigger) ? 256 : 128);
        if (composer.N(dirty & 1, (dirty & 0x93) != 146)) {
            Context context = (Context) composer.j(AndroidCompositionLocals_androidKt.b);
            Object scopeValue = composer.K();
            s0_2 empty = q0.k.a;
            // Each remembered slot is created once, when the slot table holds the empty marker,
            // and reused on recomposition.
            if (scopeValue == empty) {
                scopeValue = q0.w_2.k(EmptyCoroutineContext.k, composer);
                composer.f0(scopeValue);
            }
            t_2 coroutineScope = (t_2) scopeValue;
            Object missedCallsValue = composer.K();
            if (missedCallsValue == empty) {
                missedCallsValue = androidx.compose.runtime.g_2.d(EmptyList.k);
                composer.f0(missedCallsValue);
            }
            w0_2 missedCalls = (w0_2) missedCallsValue;
            Object navigationRequestedValue = composer.K();
            if (navigationRequestedValue == empty) {
                navigationRequestedValue = androidx.compose.runtime.g_2.d(Boolean.FALSE);
                composer.f0(navigationRequestedValue);
            }
            w0_2 navigationRequested = (w0_2) navigationRequestedValue;
            Object navigationTargetValue = composer.K();
            if (navigationTargetValue == empty) {
                // Navigation target starts at -1; the navigation effect reads it together with the
                // requested flag once navigation is asked for.
                navigationTargetValue = new b1_2(-1);
                composer.f0(navigationTargetValue);
            }
            b1_2 navigationTarget = (b1_2) navigationTargetValue;
            Object isBusyValue = composer.K();
            if (isBusyValue == empty) {
                isBusyValue = androidx.compose.runtime.g_2.d(Boolean.FALSE);
                composer.f0(isBusyValue);
            }
            w0_2 isBusy = (w0_2) isBusyValue;
            Object initialCountValue = composer.K();
            if (initialCountValue == empty) {
                CallMonitorService.Companion serviceCompanion = CallMonitorService.Companion;
                // Only a running service has a meaningful missed call count
                int totalMissedCalls = serviceCompanion.isServiceRunning() ? serviceCompanion.getTotalMissedCallCount() : 0;
                b1_2 initialCount = new b1_2(totalMissedCalls);
                composer.f0(initialCount);
                initialCountValue = initialCount;
            }
            b1_2 initialMissedCount = (b1_2) initialCountValue;
            Object missedCallCountValue = composer.K();
            if (missedCallCountValue == empty) {
                // The live count is seeded from the remembered initial count, so both start equal;
                // only the live one is handed to the effects that update it.
                int startCount = initialMissedCount.g();
                missedCallCountValue = new b1_2(startCount);
                composer.f0(missedCallCountValue);
            }
            b1_2 missedCallCount = (b1_2) missedCallCountValue;
            Object lastMissedCallerValue = composer.K();
            if (lastMissedCallerValue == empty) {
                Pair lastMissedCallInfo = CallMonitorService.Companion.getLastMissedCallInfo();
                // Only the first component of the last missed call info is kept, as a nullable
                // string; when the service reports no info, the caller state starts as null.
                lastMissedCallerValue = androidx.compose.runtime.g_2.d(
                        lastMissedCallInfo != null ? (String) lastMissedCallInfo.k : null);
                composer.f0(lastMissedCallerValue);
            }
            w0_2 lastMissedCaller = (w0_2) lastMissedCallerValue;
            Object hasCallPermissionsValue = composer.K();
            if (hasCallPermissionsValue == empty) {
                hasCallPermissionsValue = androidx.compose.runtime.g_2.d(Boolean.FALSE);
                composer.f0(hasCallPermissionsValue);
            }
            w0_2 hasCallPermissions = (w0_2) hasCallPermissionsValue;
            Object hasSmsPermissionsValue = composer.K();
            if (hasSmsPermissionsValue == empty) {
                hasSmsPermissionsValue = androidx.compose.runtime.g_2.d(Boolean.FALSE);
                composer.f0(hasSmsPermissionsValue);
            }
            w0_2 hasSmsPermissions = (w0_2) hasSmsPermissionsValue;
            Object hasContactsPermissionsValue = composer.K();
            if (hasContactsPermissionsValue == empty) {
                hasContactsPermissionsValue = androidx.compose.runtime.g_2.d(Boolean.FALSE);
                composer.f0(hasContactsPermissionsValue);
            }
            w0_2 hasContactsPermissions = (w0_2) hasContactsPermissionsValue;
            Object hasLocationPermissionsValue = composer.K();
            if (hasLocationPermissionsValue == empty) {
                hasLocationPermissionsValue = androidx.compose.runtime.g_2.d(Boolean.FALSE);
                composer.f0(hasLocationPermissionsValue);
            }
            w0_2 hasLocationPermissions = (w0_2) hasLocationPermissionsValue;
            Object hasNotificationPermissionValue = composer.K();
            if (hasNotificationPermissionValue == empty) {
                hasNotificationPermissionValue = androidx.compose.runtime.g_2.d(Boolean.FALSE);
                composer.f0(hasNotificationPermissionValue);
            }
            w0_2 hasNotificationPermission = (w0_2) hasNotificationPermissionValue;
            Object isDeviceAdminEnabledValue = composer.K();
            if (isDeviceAdminEnabledValue == empty) {
                isDeviceAdminEnabledValue = androidx.compose.runtime.g_2.d(Boolean.FALSE);
                composer.f0(isDeviceAdminEnabledValue);
            }
            w0_2 isDeviceAdminEnabled = (w0_2) isDeviceAdminEnabledValue;
            Object hasOverlayPermissionValue = composer.K();
            if (hasOverlayPermissionValue == empty) {
                hasOverlayPermissionValue = androidx.compose.runtime.g_2.d(Boolean.FALSE);
                composer.f0(hasOverlayPermissionValue);
            }
            w0_2 hasOverlayPermission = (w0_2) hasOverlayPermissionValue;
            Object hasCallScreeningRoleValue = composer.K();
            if (hasCallScreeningRoleValue == empty) {
                hasCallScreeningRoleValue = androidx.compose.runtime.g_2.d(Boolean.FALSE);
                composer.f0(hasCallScreeningRoleValue);
            }
            w0_2 hasCallScreeningRole = (w0_2) hasCallScreeningRoleValue;
            Object hasNotificationListenerAccessValue = composer.K();
            if (hasNotificationListenerAccessValue == empty) {
                hasNotificationListenerAccessValue = androidx.compose.runtime.g_2.d(Boolean.FALSE);
                composer.f0(hasNotificationListenerAccessValue);
            }
            w0_2 hasNotificationListenerAccess = (w0_2) hasNotificationListenerAccessValue;
            Object detectionMethodValue = composer.K();
            if (detectionMethodValue == empty) {
                detectionMethodValue = androidx.compose.runtime.g_2.d("none");
                composer.f0(detectionMethodValue);
            }
            w0_2 missedCallDetectionMethod = (w0_2) detectionMethodValue;
            Boolean refreshKey = refreshTrigger;
            // The refresh effect block is rebuilt only when the preferences manager, context or
            // coroutine scope identity changes; the states it captures are remembered, so they
            // stay the same objects.
            boolean refreshInputsChanged = composer.h(preferencesManager) | composer.h(context) | composer.h(coroutineScope);
            Object refreshEffect = composer.K();
            if (refreshInputsChanged || refreshEffect == empty) {
                refreshEffect = new MonitorScreenKt$MonitorScreen$1$1(preferencesManager, coroutineScope, missedCalls,
                        context, hasCallPermissions, hasSmsPermissions, hasContactsPermissions, hasLocationPermissions,
                        hasNotificationPermission, isDeviceAdminEnabled, hasOverlayPermission, hasCallScreeningRole,
                        hasNotificationListenerAccess, missedCallDetectionMethod, isBusy, missedCallCount,
                        lastMissedCaller, null);
                composer.f0(refreshEffect);
            }
            // Keyed on refreshTrigger, so flipping that flag from the caller cancels and
            // relaunches the refresh effect.
            q0.w_2.f(refreshKey, composer, (ua.e_2) refreshEffect);
            boolean startInputsChanged = composer.h(preferencesManager) | composer.h(context);
            Object startEffect = composer.K();
            if (startInputsChanged || startEffect == empty) {
                startEffect = new MonitorScreenKt$MonitorScreen$2$1(preferencesManager, missedCalls, missedCallCount,
                        lastMissedCaller, context, hasCallPermissions, hasSmsPermissions, hasContactsPermissions,
                        hasLocationPermissions, hasNotificationPermission, isDeviceAdminEnabled, hasOverlayPermission,
                        hasCallScreeningRole, hasNotificationListenerAccess, missedCallDetectionMethod, null);
                composer.f0(startEffect);
            }
            ua.e_2 startBlock = (ua.e_2) startEffect;
            // This effect is keyed on a fixed value, so it runs once when the screen enters
            // composition and is not restarted by recomposition.
            q0.w_2.f(ha.g_2.a, composer, startBlock);
            // Both flags are read from preferences on every recomposition rather than remembered,
            // so they reflect the stored value each time the screen recomposes.
            boolean setupComplete = preferencesManager.isSetupComplete();
            boolean hasAnyRouterLocation = preferencesManager.hasAnyRouterLocation();
            Boolean setupKey = setupComplete;
            // Keyed on setupComplete, so this effect relaunches each time the setup state read
            // from preferences flips.
            boolean setupChanged = composer.g(setupComplete);
            Object setupEffect = composer.K();
            if (setupChanged || setupEffect == empty) {
                setupEffect = new MonitorScreenKt$MonitorScreen$3$1(setupComplete, null);
                composer.f0(setupEffect);
            }
            q0.w_2.f(setupKey, composer, (ua.e_2) setupEffect);
            String title;
            // The two title branches use distinct group keys so the composer treats them as
            // separate groups when setup state changes.
            if (setupComplete) {
                composer.V(-1739447968);
                title = a.a_2.i0(R.string.monitor_title, composer);
            } else {
                composer.V(-1739446554);
                title = a.a_2.i0(R.string.monitor_setup_title, composer);
            }
            // Closes whichever replaceable group the title branch opened; it must follow both
            // branches.
            composer.p(false);
            androidx.compose.runtime.internal.a_2 navigationIcon;
            // Before setup is complete the navigation icon uses the nav controller; afterwards it
            // uses the context instead.
            if (!setupComplete) {
                composer.V(1911918048);
                navigationIcon = y0.f_2.d(-1806818060, new NavigationIconContent(navController), composer);
                composer.p(false);
            } else {
                composer.V(1913275166);
                navigationIcon = y0.f_2.d(341645821, new a1.w_2(1, context), composer);
                composer.p(false);
            }
            UiComponents.ScreenScaffold(null, title, "lockdown_monitor", 0.0F, false, navigationIcon,
                    y0.f_2.d(-1815120294,
                    new MonitorScreenContent(setupComplete, preferencesManager, context, hasAnyRouterLocation,
                    coroutineScope, missedCalls, navigationTarget, navigationRequested, missedCallCount,
                    lastMissedCaller, hasCallPermissions, hasSmsPermissions, hasContactsPermissions,
                    hasLocationPermissions, hasNotificationPermission, hasNotificationListenerAccess,
                    isDeviceAdminEnabled, hasOverlayPermission, hasCallScreeningRole, missedCallDetectionMethod,
                    isBusy), composer), null, composer,
                    1573248, 153);
            // Keyed on the current requested flag, so the navigation effect restarts every time
            // navigationRequested changes value.
            Boolean navigationKey = (Boolean) navigationRequested.getValue();
            // The navigation block is rebuilt only when the preferences manager or nav controller
            // identity changes; the states it captures are the remembered ones.
            boolean navigationInputsChanged = composer.h(preferencesManager) | composer.h(navController);
            Object navigationEffect = composer.K();
            if (navigationInputsChanged || navigationEffect == empty) {
                MonitorScreenKt$MonitorScreen$7$1 navigationBlock = new MonitorScreenKt$MonitorScreen$7$1(
                        preferencesManager, navController, navigationRequested, navigationTarget, null);
                composer.f0(navigationBlock);
                navigationEffect = navigationBlock;
            }
            q0.w_2.f(navigationKey, composer, (ua.e_2) navigationEffect);
        } else {
            composer.Q();
        }
        m1_2 scope = composer.r();
        if (scope != null) {
            scope.d = new ComposableRestart(navController, preferencesManager, refreshTrigger, changed, 2);
        }
    }

    public static final void MissingPermissionsCard(int changed, p_2 composer) {
        composer.W(1056844997);
        // This card takes no parameters, so any nonzero changed value forces the body to run.
        if (composer.N(changed & 1, changed != 0)) {
            Object expandedValue = composer.K();
            s0_2 empty = q0.k.a;
            if (expandedValue == empty) {
                expandedValue = androidx.compose.runtime.g_2.d(Boolean.FALSE);
                composer.f0(expandedValue);
            }
            w0_2 mutableState = (w0_2) expandedValue;
            Object statusValue = composer.K();
            if (statusValue == empty) {
                // The status map is read once per first composition and remembered, so the card
                // does not pick up later changes until it leaves composition and is recreated.
                statusValue = o_2.h();
                composer.f0(statusValue);
            }
            Map map = (Map) statusValue;
            // Keep only the entries whose status flag is not set
            Map linkedHashMap = new LinkedHashMap<>();
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                // The cast requires every value in the status map to be a Pair whose first
                // component is a Boolean; any other shape fails here with a ClassCastException.
                if (!(Boolean) ((Pair) entry.getValue()).k) {
                    linkedHashMap.put(entry.getKey(), entry.getValue());
                }
            }
            // An empty result means every listed item is granted, which switches the card's tint
            // and border to the p colour; any missing entry switches them to the q colour.
            boolean isEmpty = linkedHashMap.isEmpty();
            CardKt.a(m_2.c(c1.l_2.a, 1.0F), null,
                    u_2.a(n_2.b(0.1F, isEmpty ? ea.a_2.p : ea.a_2.q), 0L, composer, 0, 14), null,
                    s0.g_2.a(1, n_2.b(0.3F, isEmpty ? ea.a_2.p : ea.a_2.q)),
                    y0.f_2.d(-1410170825, new RouterHealthCard(mutableState, isEmpty), composer), composer, 196614, 10);
        } else {
            composer.Q();
        }
        m1_2 scope = composer.r();
        if (scope != null) {
            scope.d = new ComposableSlots(changed);
        }
    }

    public static final void PermissionRow(String label, boolean granted, p_2 composer, int changed) {
        composer.W(-1591057214);
        // Label uses bits 4/2 and granted bits 32/16; both must be unchanged for the row to skip.
        int dirty = changed | (composer.f(label) ? 4 : 2) | (composer.g(granted) ? 32 : 16);
        if (composer.N(dirty & 1, (dirty & 0x13) != 18)) {
            Modifier modifier = androidx.compose.foundation.layout.h_2.g(m_2.c(c1.l_2.a, 1.0F), 0.0F, 4, 1);
            c1.i_2 verticalAlignment = c1.c_2.u;
            androidx.compose.foundation.layout.l_2 rowPolicy = RowKt.a(androidx.compose.foundation.layout.a_2.a,
                    verticalAlignment, composer, 48);
            int compositeKeyHash = Long.hashCode(composer.T);
            h1_2 localMap = composer.l();
            Modifier materialized = androidx.compose.ui.b_2.c(modifier, composer);
            ua.a_2 constructor = androidx.compose.ui.node.d_2.b;
            composer.Y();
            // While inserting, a new layout node is created; otherwise the existing node is reused
            // and updated.
            if (composer.S) {
                composer.k(constructor);
            } else {
                composer.i0();
            }
            q0.w_2.s(rowPolicy, composer, androidx.compose.ui.node.d_2.e);
            q0.w_2.s(localMap, composer, androidx.compose.ui.node.d_2.d);
            ua.e_2 setCompositeKeyHash = androidx.compose.ui.node.d_2.f;
            // The composite key hash is written only on insert or when the stored value differs,
            // avoiding needless node updates.
            if (composer.S || !va.g_2.a(composer.K(), compositeKeyHash)) {
                a0_2.x(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash);
            }
            q0.w_2.s(materialized, composer, androidx.compose.ui.node.d_2.c);
            // Granted shows a tick icon in the p colour; not granted shows a cross icon in the a
            // colour.
            androidx.compose.material3.n_2.b(granted ? xa.a_2.p() : s1.c_2.q(), null, null,
                    granted ? ea.a_2.p : ea.a_2.a, composer, 48, 4);
            z.b_2.a(m_2.m(12), composer);
            e2_2 localTypography = f0_2.a;
            i2.n0_2 labelStyle = ((e0_2) composer.j(localTypography)).k;
            // The low bits of dirty pass label's change state through to the text call.
            TextKt.b(label, z.t_2.a(), 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, labelStyle, composer,
                    dirty & 0xe, 0, 65532);
            // The mark duplicates the icon state as text so both agree on granted.
            String mark = granted ? "\u2713" : "\u2717";
            i2.n0_2 markStyle = ((e0_2) composer.j(localTypography)).l;
            TextKt.b(mark, null, granted ? ea.a_2.p : ea.a_2.a, 0L, m2.k.p, 0L, null, null, 0L, 0, false, 0, 0,
                    markStyle, composer, 196608, 0, 65498);
            // Ends the row node opened above; every node start must be matched by one end.
            composer.p(true);
        } else {
            composer.Q();
        }
        m1_2 scope = composer.r();
        if (scope != null) {
            scope.d = new PermissionRowRestart(changed, label, granted);
        }
    }

    public static final void PermissionDetailRow(int changed, String label, String description, p_2 composer,
            boolean granted) {
        composer.W(-585785254);
        // Description takes bits 256/128, so shifting dirty right by 6 moves its change state into
        // the low bits for its text call.
        int dirty = changed | (composer.f(label) ? 4 : 2) | (composer.g(granted) ? 32 : 16)
                | (composer.f(description) ? 256 : 128);
        if (composer.N(dirty & 1, (dirty & 0x93) != 146)) {
            c1.l_2 baseModifier = c1.l_2.a;
            // Vertical padding of 4 on a full-width column containing a header row and a
            // description row.
            Modifier modifier = androidx.compose.foundation.layout.h_2.g(m_2.c(baseModifier, 1.0F), 0.0F, 4, 1);
            androidx.compose.foundation.layout.e_2 columnPolicy = ColumnKt.a(
                    androidx.compose.foundation.layout.a_2.c, c1.c_2.w, composer, 0);
            int compositeKeyHash = Long.hashCode(composer.T);
            h1_2 localMap = composer.l();
            Modifier materialized = androidx.compose.ui.b_2.c(modifier, composer);
            ua.a_2 constructor = androidx.compose.ui.node.d_2.b;
            composer.Y();
            if (composer.S) {
                composer.k(constructor);
            } else {
                composer.i0();
            }
            ua.e_2 setMeasurePolicy = androidx.compose.ui.node.d_2.e;
            q0.w_2.s(columnPolicy, composer, setMeasurePolicy);
            ua.e_2 setLocalMap = androidx.compose.ui.node.d_2.d;
            q0.w_2.s(localMap, composer, setLocalMap);
            ua.e_2 setCompositeKeyHash = androidx.compose.ui.node.d_2.f;
            if (composer.S || !va.g_2.a(composer.K(), compositeKeyHash)) {
                a0_2.x(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash);
            }
            ua.e_2 setModifier = androidx.compose.ui.node.d_2.c;
            q0.w_2.s(materialized, composer, setModifier);
            Modifier headerModifier = m_2.c(baseModifier, 1.0F);
            c1.i_2 verticalAlignment = c1.c_2.u;
            r7.f_2 horizontalArrangement = androidx.compose.foundation.layout.a_2.a;
            androidx.compose.foundation.layout.l_2 headerPolicy = RowKt.a(horizontalArrangement, verticalAlignment,
                    composer, 48);
            int headerKeyHash = Long.hashCode(composer.T);
            h1_2 headerLocalMap = composer.l();
            Modifier headerMaterialized = androidx.compose.ui.b_2.c(headerModifier, composer);
            composer.Y();
            if (composer.S) {
                composer.k(constructor);
            } else {
                composer.i0();
            }
            q0.w_2.s(headerPolicy, composer, setMeasurePolicy);
            q0.w_2.s(headerLocalMap, composer, setLocalMap);
            if (composer.S || !va.g_2.a(composer.K(), headerKeyHash)) {
                a0_2.x(headerKeyHash, composer, headerKeyHash, setCompositeKeyHash);
            }
            q0.w_2.s(headerMaterialized, composer, setModifier);
            androidx.compose.material3.n_2.b(granted ? xa.a_2.p() : s1.c_2.q(), null, null,
                    granted ? ea.a_2.p : ea.a_2.a, composer, 48, 4);
            z.b_2.a(m_2.m(12), composer);
            e2_2 localTypography = f0_2.a;
            i2.n0_2 labelStyle = ((e0_2) composer.j(localTypography)).k;
            TextKt.b(label, z.t_2.a(), 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, labelStyle, composer,
                    dirty & 0xe, 0, 65532);
            String mark = granted ? "\u2713" : "\u2717";
            i2.n0_2 markStyle = ((e0_2) composer.j(localTypography)).l;
            TextKt.b(mark, null, granted ? ea.a_2.p : ea.a_2.a, 0L, m2.k.p, 0L, null, null, 0L, 0, false, 0, 0,
                    markStyle, composer, 196608, 0, 65498);
            // Closes the header row before the description row starts inside the same column.
            composer.p(true);
            // Description is indented to line up with the label after the icon
            Modifier descriptionModifier = androidx.compose.foundation.layout.h_2.h(m_2.c(baseModifier, 1.0F), 36, 2,
                    0.0F, 0.0F, 12);
            androidx.compose.foundation.layout.l_2 descriptionPolicy = RowKt.a(horizontalArrangement, c1.c_2.t,
                    composer, 0);
            int descriptionKeyHash = Long.hashCode(composer.T);
            h1_2 descriptionLocalMap = composer.l();
            Modifier descriptionMaterialized = androidx.compose.ui.b_2.c(descriptionModifier, composer);
            composer.Y();
            if (composer.S) {
                composer.k(constructor);
            } else {
                composer.i0();
            }
            q0.w_2.s(descriptionPolicy, composer, setMeasurePolicy);
            q0.w_2.s(descriptionLocalMap, composer, setLocalMap);
            if (composer.S || !va.g_2.a(composer.K(), descriptionKeyHash)) {
                a0_2.x(descriptionKeyHash, composer, descriptionKeyHash, setCompositeKeyHash);
            }
            q0.w_2.s(descriptionMaterialized, composer, setModifier);
            i2.n0_2 descriptionStyle = ((e0_2) composer.j(localTypography)).l;
            TextKt.b(description, null, ea.a_2.m, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, descriptionStyle,
                    composer, dirty >> 6 & 0xe | 0x180, 0, 65530);
            // First end closes the description row; the second closes the outer column.
            composer.p(true);
            composer.p(true);
        } else {
            composer.Q();
        }
        m1_2 scope = composer.r();
        if (scope != null) {
            scope.d = new ComposableRestart(changed, label, description, granted);
        }
    }

    public static final void InfoCard(List list, String str, p_2 composer, int changed) {
        composer.W(565677874);
        // List uses bits 4/2 and str bits 32/16; both unchanged lets the card skip.
        int dirty = (composer.h(list) ? 4 : 2) | changed | (composer.f(str) ? 32 : 16);
        if (composer.N(dirty & 1, (dirty & 0x13) != 18)) {
            CardKt.a(m_2.c(c1.l_2.a, 1.0F), null, null, null, null,
                    y0.f_2.d(996672804, new CardContent(1, list, str), composer), composer, 196614, 30);
        } else {
            composer.Q();
        }
        m1_2 scope = composer.r();
        if (scope != null) {
            scope.d = new ListCardRestart(changed, 1, list, str);
        }
    }

    /**
     * Reads every permission and the detection method from the helper and writes them into the
     * given states; each write can trigger recomposition of readers.
     */
    public static final void refreshPermissionStates(Context context, w0_2 hasCallPermissions,
            w0_2 hasSmsPermissions, w0_2 hasContactsPermissions, w0_2 hasLocationPermissions,
            w0_2 hasNotificationPermission, w0_2 isDeviceAdminEnabled, w0_2 hasOverlayPermission,
            w0_2 hasCallScreeningRole, w0_2 hasNotificationListenerAccess, w0_2 missedCallDetectionMethod) {
        PermissionsHelper helper = PermissionsHelper.INSTANCE;
        hasCallPermissions.setValue(helper.hasCallPermissions(context));
        hasSmsPermissions.setValue(helper.hasSmsPermissions(context));
        hasContactsPermissions.setValue(helper.hasContactsPermissions(context));
        hasLocationPermissions.setValue(helper.hasLocationPermissions(context));
        hasNotificationPermission.setValue(helper.hasNotificationPermission(context));
        isDeviceAdminEnabled.setValue(helper.isDeviceAdminEnabled(context));
        hasOverlayPermission.setValue(helper.hasOverlayPermission(context));
        hasCallScreeningRole.setValue(helper.hasCallScreeningRole(context));
        hasNotificationListenerAccess.setValue(helper.hasNotificationListenerAccess(context));
        // The detection method replaces the "none" placeholder set when the state was first
        // remembered.
        missedCallDetectionMethod.setValue(helper.getMissedCallDetectionMethod(context));
    }
}
