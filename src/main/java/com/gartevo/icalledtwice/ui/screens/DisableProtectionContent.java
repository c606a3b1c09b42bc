package com.gartevo.icalledtwice.ui.screens;

import a2.a0_2;

import android.content.Context;

import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.m_2;
import androidx.compose.material3.CardKt;
import androidx.compose.material3.TextKt;
import androidx.compose.material3.f0_2;
import androidx.compose.material3.n_2;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavController;

import com.gartevo.icalledtwice.managers.PreferencesManager;
import com.gartevo.icalledtwice.ui.components.ButtonStyle;

import components.UiComponents;

import content.CancelAuthAction;
import content.DisablingCardContent;
import content.MenuDimens;
import content.MessageCardContent;
import content.NavigateBackAction;
import content.PasswordChangeHandler;

import fb.t_2;

import i2.n0_2;

import kotlin.NoWhenBranchMatchedException;

import n0.e0_2;
import n0.u_2;

import n2.o_2;

import q0.h1_2;
import q0.p_2;
import q0.s0_2;
import q0.w0_2;
import q0.w_2;

import theme.AppColors;
import theme.Dimens;

/**
 * Compose body for the disable-protection screen; it renders one of four steps chosen by the
 * ordinal of the DisableStep held in disableStep, and all callbacks write back into the shared
 * state holders passed to the constructor.
 */
public final class DisableProtectionContent implements ua.e_2 {
    public final NavController navController;
    public final w0_2 disableStep;
    public final Context context;
    public final w0_2 verifying;
    public final w0_2 password;
    public final boolean requiresAuth;
    public final w0_2 errorMessage;
    public final PreferencesManager preferences;
    public final t_2 scope;
    public final w0_2 healthChecking;
    public final w0_2 confirmation;

    /**
     * The state holders are owned by the caller and shared across recompositions; this object only
     * reads and writes them, so passing fresh holders would reset the flow.
     */
    public DisableProtectionContent(boolean z, PreferencesManager preferencesManager, 
                          w0_2 mutableState, NavController navController, 
                          w0_2 mutableState2, w0_2 mutableState3, 
                          t_2 coroutineScope, w0_2 mutableState4, 
                          w0_2 mutableState5, Context context, 
                          w0_2 mutableState6) {
        this.requiresAuth = z;
        this.preferences = preferencesManager;
        this.disableStep = mutableState;
        this.navController = navController;
        this.password = mutableState2;
        this.confirmation = mutableState3;
        this.scope = coroutineScope;
        this.verifying = mutableState4;
        this.healthChecking = mutableState5;
        this.context = context;
        this.errorMessage = mutableState6;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        p_2 $composer = (p_2) obj;
        Integer changed = (Integer) obj2;
        c1.h_2 innerAlignment = c1.c_2.w;
        // The low bit of changed is forwarded and the call compares the two lowest bits against 2,
        // so the body is skipped only when the composer reports nothing to do; on skip the group
        // is closed and Unit returned without emitting anything.
        boolean shouldCompose = $composer.N(changed.intValue() & 1, (changed.intValue() & 3) != 2);
        ha.g_2 unit = ha.g_2.a;
        if (!shouldCompose) {
            $composer.Q();
            return unit;
        }
        // Every step is laid out inside one scrollable full-size column, so long error text never
        // clips the buttons.
        Modifier scaffoldModifier = androidx.compose.foundation.c_2.l(m_2.b, androidx.compose.foundation.c_2.k($composer));

        c1.h_2 horizontalAlignment = c1.c_2.x;
        r7.f_2 verticalArrangement = androidx.compose.foundation.layout.a_2.a;
        float spacing = Dimens.itemSpacing;
        // This column spaces its children by Dimens.itemSpacing; the nested button columns below
        // use Dimens.buttonSpacing instead.
        androidx.compose.foundation.layout.e_2 columnPolicy = ColumnKt.a(androidx.compose.foundation.layout.a_2.g(spacing), horizontalAlignment, $composer, 54);
        int hash1 = Long.hashCode($composer.T);
        h1_2 localCompositionMap = $composer.l();
        Modifier scopeModifier = androidx.compose.ui.b_2.c(scaffoldModifier, $composer);

        z1.d_2.j_2.getClass();
        ua.a_2 factory = androidx.compose.ui.node.d_2.b;

        // A layout node is created only while inserting for the first time and reused afterwards;
        // the setters below must run in this order before any child is emitted.
        $composer.Y();
        if ($composer.S) {
            $composer.k(factory);
        } else {
            $composer.i0();
        }

        w_2.s(columnPolicy, $composer, androidx.compose.ui.node.d_2.e);
        w_2.s(localCompositionMap, $composer, androidx.compose.ui.node.d_2.d);

        ua.e_2 setBlock = androidx.compose.ui.node.d_2.f;
        // The compound hash is rewritten only on insert or when it differs from the stored one,
        // which avoids churn on every recomposition.
        if ($composer.S || !va.g_2.a($composer.K(), hash1)) {
            a0_2.x(hash1, $composer, hash1, setBlock);
        }

        w_2.s(scopeModifier, $composer, androidx.compose.ui.node.d_2.c);

        // The content depends on the current step of the disable flow
        DisableStep disableStep = (DisableStep) this.disableStep.getValue();
        NavController navController = this.navController;
        s0_2 StateHolder = q0.k.a;
        c1.l_2 centerHorizontal = c1.l_2.a;
        // The branch order follows the enum ordinals 0 to 3; adding a DisableStep constant without
        // a branch reaches the throwing else.
        int ordinal = disableStep.ordinal();
        if (ordinal == 0) {
            // Each branch opens its own group with a distinct key, so switching steps replaces the
            // whole subtree instead of diffing unrelated content.
            $composer.V(27581252);
            o1.e_2 warningIcon = xa.a_2.y();
            long warningColor = AppColors.warning;
            Modifier iconModifier = m_2.i(centerHorizontal, Dimens.iconSize);
            float sectionSpacing = Dimens.sectionSpacing;
            n_2.b(
                    warningIcon, "Warning",
                    androidx.compose.foundation.layout.h_2.h(iconModifier, 0.0f, 0.0f, 0.0f, sectionSpacing, 7),
                    warningColor,
                    $composer, 3504, 0
            );
            TextKt.b(
                    "Disable App Protection?",
                    androidx.compose.foundation.layout.h_2.h(centerHorizontal, 0.0f, 0.0f, 0.0f, spacing, 7),
                    warningColor, r7.k.n(24),
                    m2.k.p, 0L, null, null,
                    0L, 0, false, 0, 0, null,
                    $composer, 200118, 0, 131024
            );
            CardKt.a(
                    androidx.compose.foundation.layout.h_2.h(m_2.c(centerHorizontal, 1.0f), 0.0f, 0.0f, 0.0f, sectionSpacing, 7),
                    null,
                    u_2.a(j1.n_2.b(0.1f, warningColor), 0L, $composer, 6, 14),
                    null, null,
                    MenuDimens.warningCardContent,
                    $composer, 196614, 26
            );
            TextKt.b(
                    "This action requires parent authentication and cannot be undone.",
                    androidx.compose.foundation.layout.h_2.h(centerHorizontal, 0.0f, 0.0f, 0.0f, sectionSpacing, 7),
                    AppColors.textSecondary, r7.k.n(14),
                    null, 0L, null, null,
                    0L, 0, false, 0, 0, null,
                    $composer, 3510, 0, 131056
            );
            Modifier m8 = m_2.c(centerHorizontal, 1.0f);
            androidx.compose.foundation.layout.e_2 columnPolicyAlt = ColumnKt.a(androidx.compose.foundation.layout.a_2.g(Dimens.buttonSpacing), innerAlignment, $composer, 6);
            int hash2 = Long.hashCode($composer.T);
            h1_2 localCompositionMap2 = $composer.l();
            Modifier scopeModifier2 = androidx.compose.ui.b_2.c(m8, $composer);

            $composer.Y();
            if ($composer.S) {
                $composer.k(factory);
            } else {
                $composer.i0();
            }

            w_2.s(columnPolicyAlt, $composer, androidx.compose.ui.node.d_2.e);
            w_2.s(localCompositionMap2, $composer, androidx.compose.ui.node.d_2.d);

            if ($composer.S || !va.g_2.a($composer.K(), hash2)) {
                a0_2.x(hash2, $composer, hash2, setBlock);
            }

            w_2.s(scopeModifier2, $composer, androidx.compose.ui.node.d_2.c);

            // Remembered once with no keys, since the action only captures the step holder, which
            // never changes for this screen.
            Object key = $composer.K();
            if (key == StateHolder) {
                key = new AuthenticateStepAction(this.disableStep);
                $composer.f0(key);
            }

            // The last argument marks which parameters take their default values
            UiComponents.AppButton(
                    "Continue with Disable",
                    (ua.a_2) key,
                    null,
                    ButtonStyle.PRIMARY,
                    false,
                    null,
                    false,
                    $composer, 3126, 244
            );

            boolean changed2 = $composer.h(navController);
            Object key2 = $composer.K();
            // Recreated when the NavController instance changes so the back action never targets a
            // stale controller.
            if (changed2 || key2 == StateHolder) {
                key2 = new NavigateBackAction(navController, 2);
                $composer.f0(key2);
            }

            ua.a_2 onCancel = (ua.a_2) key2;

            UiComponents.AppButton(
                    "Cancel",
                    onCancel,
                    null,
                    ButtonStyle.PRIMARY,
                    false,
                    null,
                    false,
                    $composer, 3078, 244
            );

            // Closes the nested button column node and then the step group; removing either leaves
            // the composer's group stack unbalanced.
            $composer.p(true);
            $composer.p(false);
        } else if (ordinal == 1) {
            $composer.V(31704159);
            o1.e_2 authIcon = s1.c_2.v();
            long warningColor = AppColors.warning;
            Modifier iconModifier = m_2.i(centerHorizontal, Dimens.iconSize);
            float sectionSpacing = Dimens.sectionSpacing;
            n_2.b(
                    authIcon, "Authentication",
                    androidx.compose.foundation.layout.h_2.h(iconModifier, 0.0f, 0.0f, 0.0f, sectionSpacing, 7),
                    warningColor,
                    $composer, 3504, 0
            );
            TextKt.b(
                    "Parent Authentication Required",
                    androidx.compose.foundation.layout.h_2.h(centerHorizontal, 0.0f, 0.0f, 0.0f, spacing, 7),
                    warningColor, r7.k.n(24),
                    m2.k.p, 0L, null, null,
                    0L, 0, false, 0, 0, null,
                    $composer, 200118, 0, 131024
            );
            TextKt.b(
                    "Enter your parent password to disable protection.",
                    androidx.compose.foundation.layout.h_2.h(centerHorizontal, 0.0f, 0.0f, 0.0f, sectionSpacing, 7), 
                    AppColors.textSecondary, r7.k.n(14), 
                    null, 0L, null, null, 0L, 0, false, 0, 
                    0, null, $composer, 3510, 0, 131056
            );

            String passwordValue = (String) this.password.getValue();
            o_2 passwordTransformation = new o_2();
            // Any non-empty text in confirmation counts as an error, so the field is flagged
            // exactly when the error line below is shown.
            boolean hasError = ((String) this.confirmation.getValue()).length() > 0;
            Modifier modifier5 = m_2.c(centerHorizontal, 1.0f);
            Object onValueChange = $composer.K();
            if (onValueChange == StateHolder) {
                // Remembered once; the handler receives both the password and the confirmation
                // holder.
                onValueChange = new PasswordChangeHandler(this.password, this.confirmation, 0);
                $composer.f0(onValueChange);
            }

            UiComponents.AppTextField(
                    passwordValue,
                    (ua.c_2) onValueChange,
                    modifier5,
                    "Parent Password",
                    null, null, null,
                    hasError,
                    passwordTransformation,
                    false, false, null,
                    $composer, 3504, 3696
            );

            if (((String) this.confirmation.getValue()).length() > 0) {
                $composer.V(33323878);
                String errorText = (String) this.confirmation.getValue();
                long errorColor = AppColors.error;
                n0_2 errorStyle = ((e0_2) $composer.j(f0_2.a)).l;
                TextKt.b(
                        errorText,
                        androidx.compose.foundation.layout.h_2.h(centerHorizontal, 0.0f, 4, 0.0f, 0.0f, 13),
                        errorColor, 0L,
                        null, 0L, null, null, 0L, 0, false, 0,
                        0, errorStyle, $composer, 432, 0, 65528
                );
            } else {
                // An empty group with its own key keeps the group structure stable when no error
                // is shown.
                $composer.V(23100109);
            }
            $composer.p(false);
            z.b_2.a(m_2.d(centerHorizontal, sectionSpacing), $composer);

            Modifier subModifier = m_2.c(centerHorizontal, 1.0f);
            androidx.compose.foundation.layout.e_2 columnPolicyAlt = ColumnKt.a(androidx.compose.foundation.layout.a_2.g(Dimens.buttonSpacing), innerAlignment, $composer, 6);
            int hash2 = Long.hashCode($composer.T);
            h1_2 localCompositionMap2 = $composer.l();
            Modifier scopeModifier2 = androidx.compose.ui.b_2.c(subModifier, $composer);

            $composer.Y();
            if ($composer.S) {
                $composer.k(factory);
            } else {
                $composer.i0();
            }

            w_2.s(columnPolicyAlt, $composer, androidx.compose.ui.node.d_2.e);
            w_2.s(localCompositionMap2, $composer, androidx.compose.ui.node.d_2.d);

            if ($composer.S || !va.g_2.a($composer.K(), hash2)) {
                a0_2.x(hash2, $composer, hash2, setBlock);
            }

            w_2.s(scopeModifier2, $composer, androidx.compose.ui.node.d_2.c);

            // While verifying is true the label switches to progress text and both buttons are
            // disabled, preventing a second concurrent attempt or leaving mid-check.
            String authLabel = ((Boolean) this.verifying.getValue()).booleanValue() ? "Verifying..." : "Authenticate";
            boolean canAuthenticate = !(Boolean) this.verifying.getValue();
            ButtonStyle style = ButtonStyle.PRIMARY;
            // Non-short-circuit OR so both holders are checked against the composer each time; the
            // action is rebuilt if either the scope or the preferences instance changes.
            boolean changed2 = $composer.h(this.scope) | $composer.h(this.preferences);
            Object onAuthenticate = $composer.K();
            if (changed2 || onAuthenticate == StateHolder) {
                onAuthenticate = new AuthenticateAction(this.scope, this.password, this.confirmation, this.verifying,
                        this.preferences, this.disableStep);
                $composer.f0(onAuthenticate);
            }

            UiComponents.AppButton(
                    authLabel, 
                    (ua.a_2) onAuthenticate, 
                    null, 
                    style,
                    canAuthenticate,
                    null,
                    false,
                    $composer, 3072, 228
            );

            boolean canCancel = !(Boolean) this.verifying.getValue();
            boolean navChanged = $composer.h(navController);
            Object onCancel = $composer.K();
            if (navChanged || onCancel == StateHolder) {
                onCancel = new CancelAuthAction(navController, this.password, this.confirmation, 0);
                $composer.f0(onCancel);
            }
            
            UiComponents.AppButton(
                    "Cancel", 
                    (ua.a_2) onCancel, 
                    null, 
                    style,
                    canCancel,
                    null,
                    false,
                    $composer, 3078, 228
            );
            
            $composer.p(true);
            $composer.p(false);
        } else if (ordinal == 2) {
            $composer.V(37824985);
            o1.e_2 disablingIcon = s1.c_2.v();
            long disablingColor = AppColors.primary;
            Modifier iconModifier = m_2.i(centerHorizontal, Dimens.iconSize);
            float sectionSpacing = Dimens.sectionSpacing;
            n_2.b(
                    disablingIcon, "Disabling",
                    androidx.compose.foundation.layout.h_2.h(iconModifier, 0.0f, 0.0f, 0.0f, sectionSpacing, 7),
                    disablingColor,
                    $composer, 3504, 0
            );
            TextKt.b(
                    "Disabling Protection...",
                    androidx.compose.foundation.layout.h_2.h(centerHorizontal, 0.0f, 0.0f, 0.0f, sectionSpacing, 7),
                    disablingColor, r7.k.n(24),
                    m2.k.p, 0L, null, null,
                    0L, 0, false, 0, 0, null,
                    $composer, 200118, 0, 131024
            );
            
            // With auth required and no health check running, a card shows its content; otherwise
            // an effect runs instead.
            if (requiresAuth && !(Boolean) healthChecking.getValue()) {
                $composer.V(38652313);
                CardKt.a(
                        androidx.compose.foundation.layout.h_2.h(m_2.c(centerHorizontal, 1.0f), 0.0f, 0.0f, 0.0f, sectionSpacing, 7), 
                        null, 
                        u_2.a(j1.n_2.b(0.1f, disablingColor), 0L, $composer, 6, 14), 
                        null, 
                        null, 
                        y0.f_2.d(
                                1616144200, 
                                new DisablingCardContent(this.context, this.errorMessage, this.healthChecking,
                                        this.disableStep, 0), 
                                $composer
                        ), 
                        $composer, 196614, 26
                );
                $composer.p(false);
            } else {
                $composer.V(42793634);
                boolean preferencesChanged = $composer.h(preferences);
                Object disableEffect = $composer.K();
                if (preferencesChanged || disableEffect == StateHolder) {
                    disableEffect = new DisableProtectionScreenKt$DisableProtectionScreen$1$1$5$1(preferences,
                            this.disableStep, null);
                    $composer.f0(disableEffect);
                }
                // Keyed on Unit, so the effect launches once when this group enters composition
                // and is not restarted by recompositions; it is cancelled if the step changes and
                // the group leaves.
                w_2.f(unit, $composer, (ua.e_2) disableEffect);
                $composer.p(false);
            }
            
            $composer.p(false);
        } else if (ordinal == 3) {
            $composer.V(43792547);
            o1.e_2 readyIcon = s1.c_2.v();
            long successColor = AppColors.success;
            Modifier iconModifier = m_2.i(centerHorizontal, Dimens.iconSize);
            float sectionSpacing = Dimens.sectionSpacing;
            n_2.b(
                    readyIcon, "Ready",
                    androidx.compose.foundation.layout.h_2.h(iconModifier, 0.0f, 0.0f, 0.0f, sectionSpacing, 7),
                    successColor,
                    $composer, 3504, 0
            );
            TextKt.b(
                    "Ready to Uninstall",
                    androidx.compose.foundation.layout.h_2.h(centerHorizontal, 0.0f, 0.0f, 0.0f, spacing, 7),
                    successColor, r7.k.n(24),
                    m2.k.p, 0L, null, null,
                    0L, 0, false, 0, 0, null,
                    $composer, 200118, 0, 131024
            );
            TextKt.b(
                    "Protection has been disabled. You can now uninstall the app.",
                    androidx.compose.foundation.layout.h_2.h(centerHorizontal, 0.0f, 0.0f, 0.0f, sectionSpacing, 7),
                    AppColors.textPrimary, r7.k.n(16),
                    null, 0L, null, null,
                    0L, 0, false, 0, 0, null,
                    $composer, 3510, 0, 131056
            );
            // The error card appears only while errorMessage is non-empty; the uninstall callback
            // receives the same holder.
            if (((String) this.errorMessage.getValue()).length() > 0) {
                $composer.V(44911244);
                CardKt.a(
                        androidx.compose.foundation.layout.h_2.h(m_2.c(centerHorizontal, 1.0f), 0.0f, 0.0f, 0.0f, spacing, 7),
                        null,
                        u_2.a(j1.n_2.b(0.1f, AppColors.error), 0L, $composer, 6, 14),
                        null, null,
                        y0.f_2.d(-1206544503, new MessageCardContent(this.errorMessage, 1), $composer),
                        $composer, 196614, 26
                );
            } else {
                $composer.V(23100109);
            }
            $composer.p(false);

            Modifier m8 = m_2.c(centerHorizontal, 1.0f);
            androidx.compose.foundation.layout.e_2 columnPolicyAlt = ColumnKt.a(androidx.compose.foundation.layout.a_2.g(Dimens.buttonSpacing), innerAlignment, $composer, 6);
            int hash2 = Long.hashCode($composer.T);
            h1_2 localCompositionMap2 = $composer.l();
            Modifier scopeModifier2 = androidx.compose.ui.b_2.c(m8, $composer);

            $composer.Y();
            if ($composer.S) {
                $composer.k(factory);
            } else {
                $composer.i0();
            }

            w_2.s(columnPolicyAlt, $composer, androidx.compose.ui.node.d_2.e);
            w_2.s(localCompositionMap2, $composer, androidx.compose.ui.node.d_2.d);

            if ($composer.S || !va.g_2.a($composer.K(), hash2)) {
                a0_2.x(hash2, $composer, hash2, setBlock);
            }

            w_2.s(scopeModifier2, $composer, androidx.compose.ui.node.d_2.c);

            // The uninstall action is rebuilt whenever the scope or context instance changes, so
            // it never launches into a stale scope.
            boolean changed2 = $composer.h(this.scope) | $composer.h(this.context);
            Object onUninstall = $composer.K();
            if (changed2 || onUninstall == StateHolder) {
                onUninstall = new LaunchActionCallback(this.scope, this.context, this.errorMessage, 0);
                $composer.f0(onUninstall);
            }
            ButtonStyle style = ButtonStyle.PRIMARY;

            UiComponents.AppButton(
                    "Uninstall App",
                    (ua.a_2) onUninstall,
                    null,
                    style,
                    false,
                    null,
                    false,
                    $composer, 3078, 244
            );

            boolean navChanged = $composer.h(navController);
            Object onKeep = $composer.K();
            if (navChanged || onKeep == StateHolder) {
                onKeep = new NavigateBackAction(navController, 1);
                $composer.f0(onKeep);
            }

            UiComponents.AppButton(
                    "Keep App",
                    (ua.a_2) onKeep,
                    null,
                    style,
                    false,
                    null,
                    false,
                    $composer, 3078, 244
            );

            $composer.p(true);
            $composer.p(false);
        } else {
            // Unreachable for the four known ordinals; the group is closed before throwing to keep
            // the composer consistent.
            $composer.V(277998325);
            $composer.p(false);
            throw new NoWhenBranchMatchedException();
        }

        // Closes the outer scrollable column node opened at the top.
        $composer.p(true);
        return unit;
    }
}
