/*
 * Draws the protection-disable screen as a full-size, vertically scrolling, centered column whose
 * contents depend on the DisableStep held in disableStep, read on every composition. Ordinal 0
 * warns and offers Continue, which sets the step to AUTHENTICATE. Ordinal 1 takes the parent
 * password and passes it, with its error, verifying and step holders, to DisableProtectionAction.
 * Ordinal 2 either shows the device-admin notice card or launches the disabling coroutine, and
 * ordinal 3 offers to uninstall or keep the app. All shared state lives in MutableState holders
 * supplied by the caller, so when a click handler writes a holder this lambda reads, Compose
 * reruns it and picks a branch again.
 */
package com.gartevo.icalledtwice.ui.screens;

import android.content.Context;

import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.LockKt;
import androidx.compose.material.icons.filled.WarningKt;
import androidx.compose.material3.CardDefaults;
import androidx.compose.material3.CardKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.TextKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.input.PasswordVisualTransformation;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.navigation.NavController;

import app.actions.AdminContactsRouterCardContent;
import app.actions.LockdownTask;
import app.actions.TextInputHandler;

import com.gartevo.icalledtwice.managers.PreferencesManager;
import com.gartevo.icalledtwice.ui.components.ButtonStyle;

import components.UiComponents;

import content.DisableProtectionSingletons;
import content.MessageCardContent;
import lambdas.NavigatorAction;

import helpers.ComposeHelpers;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import runtime.Updater;

import theme.AppColors;
import theme.Dimens;

/**
 * Serves as the screen's composable body: Compose calls invoke with the current Composer and a
 * changed-flags integer, and all inputs are fixed final fields set by the constructor.
 */
public final class DisableProtectionContent implements Function2 {
    public final NavController navController;
    public final MutableState disableStep;
    public final Context context;
    public final MutableState verifying;
    public final MutableState password;
    /**
     * A plain boolean fixed at construction, unlike the state holders. Together with
     * adminDisabledConfirmed it decides whether the disabling step shows the notice card or runs
     * the disabling effect.
     */
    public final boolean adminRemovalBlocked;
    public final MutableState errorMessage;
    public final PreferencesManager preferences;
    public final CoroutineScope scope;
    /**
     * Read only in the disabling step. While adminRemovalBlocked is true, this holder turning true
     * is what switches that step from the notice card to the disabling effect.
     */
    public final MutableState adminDisabledConfirmed;
    public final MutableState passwordError;

    public DisableProtectionContent(boolean adminRemovalBlocked, PreferencesManager preferences, 
                          MutableState disableStep, NavController navController, 
                          MutableState password, MutableState passwordError, 
                          CoroutineScope scope, MutableState verifying, 
                          MutableState adminDisabledConfirmed, Context context, 
                          MutableState errorMessage) {
        this.adminRemovalBlocked = adminRemovalBlocked;
        this.preferences = preferences;
        this.disableStep = disableStep;
        this.navController = navController;
        this.password = password;
        this.passwordError = passwordError;
        this.scope = scope;
        this.verifying = verifying;
        this.adminDisabledConfirmed = adminDisabledConfirmed;
        this.context = context;
        this.errorMessage = errorMessage;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        Integer changed = (Integer) changedArg;
        Alignment.Horizontal innerAlignment = Alignment.Companion.getStart();
        // The body runs unless the lowest two bits of changed equal 2, which means the caller saw
        // no change in this lambda's inputs. With 2, the composer may skip to the group end and
        // keep what it drew last time.
        boolean shouldCompose = composer.shouldExecute((changed.intValue() & 3) != 2, changed.intValue() & 1);
        Unit unit = Unit.INSTANCE;
        if (!shouldCompose) {
            composer.skipToGroupEnd();
            return unit;
        }
        // Fills the available space and scrolls vertically, so a step with a card and several
        // buttons stays reachable on short screens. The scroll state is remembered from offset 0
        // and survives recompositions.
        Modifier columnModifier = ScrollKt.verticalScroll(SizeKt.fillMaxSize(Modifier.Companion, 1f), ScrollKt.rememberScrollState(0, composer, 0, 1), true, null, false);

        Alignment.Horizontal horizontalAlignment = Alignment.Companion.getCenterHorizontally();
        float spacing = Dimens.itemSpacing;
        // Children of the outer column are spaced itemSpacing apart and centered horizontally. The
        // inner button columns use innerAlignment, which is start, instead.
        MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.spacedBy(spacing), horizontalAlignment, composer, 54);
        // The composer's 64-bit key hash is folded to an int. The same int is compared with the
        // remembered value before it is written to the node.
        int compositeKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
        CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
        Modifier materialized = ComposedModifierKt.materializeModifier(composer, columnModifier);

        // One node factory serves both this outer column and each step's inner button column.
        Function0 factory = ComposeUiNode.Companion.getConstructor();

        // Opens the outer layout node. A node is created on first insertion and the existing one
        // is reused afterwards. It stays open until the endNode at the end of invoke, so each
        // branch must close its own groups and inner nodes before falling through.
        composer.startReusableNode();
        if (composer.getInserting()) {
            composer.createNode(factory);
        } else {
            composer.useNode();
        }

        Updater.set(columnPolicy, composer, ComposeUiNode.Companion.getSetMeasurePolicy());
        Updater.set(localMap, composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals());

        Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
        // The key hash is written only on insertion or when it differs from the remembered value,
        // so recompositions with the same hash skip the update.
        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), compositeKeyHash)) {
            ComposeHelpers.setCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash);
        }

        Updater.set(materialized, composer, ComposeUiNode.Companion.getSetModifier());

        // The content depends on the current step of the disable flow
        DisableStep disableStep = (DisableStep) this.disableStep.getValue();
        NavController navController = this.navController;
        // The composer returns this sentinel for a slot that has never been written. Comparing
        // rememberedValue to it tells a first composition apart from later ones, and each remember
        // block below relies on it.
        Object empty = Composer.Companion.getEmpty();
        Modifier.Companion baseModifier = Modifier.Companion;
        // Branches are chosen by the enum's ordinal, 0 to 3. Any other value reaches the last
        // branch, which throws.
        int ordinal = disableStep.ordinal();
        if (ordinal == 0) {
            // Each step runs in its own replace group with a distinct key. Moving between steps
            // therefore discards the slots and remembered handlers of the step being left, instead
            // of reusing them by position.
            composer.startReplaceGroup(27581252);
            ImageVector warningIcon = WarningKt.getWarning(Icons.Filled.INSTANCE);
            long warningColor = AppColors.warning;
            Modifier iconModifier = SizeKt.size(baseModifier, Dimens.iconSize);
            float sectionSpacing = Dimens.sectionSpacing;
            // The icon gets sectionSpacing of bottom padding, while the title below it gets only
            // itemSpacing before the following card.
            IconKt.Icon(
                    warningIcon, "Warning",
                    PaddingKt.padding(iconModifier, 0.0f, 0.0f, 0.0f, sectionSpacing),
                    warningColor,
                    composer, 3504, 0
            );
            TextKt.Text(
                    "Disable App Protection?",
                    PaddingKt.padding(baseModifier, 0.0f, 0.0f, 0.0f, spacing),
                    warningColor, TextUnitKt.getSp(24),
                    FontWeight.Companion.getBold(), 0L, null, null,
                    0L, 0, false, 0, 0, null,
                    composer, 200118, 0, 131024
            );
            // The card is tinted with the warning color at 10% alpha, and its body comes from
            // DisableProtectionSingletons rather than being built here. The mask 26 sets bits 1, 3
            // and 4, so the three null arguments take their defaults.
            CardKt.Card(
                    PaddingKt.padding(SizeKt.fillMaxWidth(baseModifier, 1.0f), 0.0f, 0.0f, 0.0f, sectionSpacing),
                    null,
                    CardDefaults.INSTANCE.cardColors(Color.copy(warningColor, 0.1f), 0L, composer, 6, 14),
                    null, null,
                    DisableProtectionSingletons.warningCardContent,
                    composer, 196614, 26
            );
            TextKt.Text(
                    "This action requires parent authentication and cannot be undone.",
                    PaddingKt.padding(baseModifier, 0.0f, 0.0f, 0.0f, sectionSpacing),
                    AppColors.textSecondary, TextUnitKt.getSp(14),
                    null, 0L, null, null,
                    0L, 0, false, 0, 0, null,
                    composer, 3510, 0, 131056
            );
            // The buttons sit in an inner full-width column aligned to the start and spaced by
            // buttonSpacing. It repeats the outer column's node set-up and is closed by its own
            // endNode before this step's group ends.
            Modifier buttonsModifier = SizeKt.fillMaxWidth(baseModifier, 1.0f);
            MeasurePolicy buttonsPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.spacedBy(Dimens.buttonSpacing), innerAlignment, composer, 6);
            int buttonsKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap buttonsLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier buttonsMaterialized = ComposedModifierKt.materializeModifier(composer, buttonsModifier);

            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }

            Updater.set(buttonsPolicy, composer, ComposeUiNode.Companion.getSetMeasurePolicy());
            Updater.set(buttonsLocalMap, composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals());

            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), buttonsKeyHash)) {
                ComposeHelpers.setCompositeKeyHash(buttonsKeyHash, composer, buttonsKeyHash, setCompositeKeyHash);
            }

            Updater.set(buttonsMaterialized, composer, ComposeUiNode.Companion.getSetModifier());

            // The Continue handler is created only on this step's first composition and reused
            // afterwards. It captures only the disableStep holder, so tapping it sets
            // AUTHENTICATE, and the next composition follows that value.
            Object onContinue = composer.rememberedValue();
            if (onContinue == empty) {
                onContinue = new AuthenticateStepAction(this.disableStep);
                composer.updateRememberedValue(onContinue);
            }

            // The last argument marks which parameters take their default values
            UiComponents.AppButton(
                    "Continue with Disable",
                    (Function0) onContinue,
                    null,
                    ButtonStyle.PRIMARY,
                    false,
                    null,
                    false,
                    composer, 3126, 244
            );

            // The Cancel handler is rebuilt whenever a different NavController instance arrives
            // and is reused otherwise. NavigatorAction receives kind 2 here, while Keep App in the
            // last step passes kind 1.
            boolean navChanged = composer.changedInstance(navController);
            Object onCancel = composer.rememberedValue();
            if (navChanged || onCancel == empty) {
                onCancel = new NavigatorAction(2, navController);
                composer.updateRememberedValue(onCancel);
            }

            // A default mask of 244 is binary 11110100, so the parameters at positions 2 and 4 to
            // 7 take their defaults and the false passed fifth is ignored. The authentication step
            // passes 228, which clears bit 4, so its canAuthenticate and canCancel values take
            // effect.
            UiComponents.AppButton(
                    "Cancel",
                    (Function0) onCancel,
                    null,
                    ButtonStyle.PRIMARY,
                    false,
                    null,
                    false,
                    composer, 3078, 244
            );

            // Closes the button column. endReplaceGroup then closes this step's group, and the
            // outer column stays open until after the branch.
            composer.endNode();
            composer.endReplaceGroup();
        } else if (ordinal == 1) {
            composer.startReplaceGroup(31704159);
            ImageVector authIcon = LockKt.getLock(Icons.Filled.INSTANCE);
            long warningColor = AppColors.warning;
            Modifier iconModifier = SizeKt.size(baseModifier, Dimens.iconSize);
            float sectionSpacing = Dimens.sectionSpacing;
            IconKt.Icon(
                    authIcon, "Authentication",
                    PaddingKt.padding(iconModifier, 0.0f, 0.0f, 0.0f, sectionSpacing),
                    warningColor,
                    composer, 3504, 0
            );
            TextKt.Text(
                    "Parent Authentication Required",
                    PaddingKt.padding(baseModifier, 0.0f, 0.0f, 0.0f, spacing),
                    warningColor, TextUnitKt.getSp(24),
                    FontWeight.Companion.getBold(), 0L, null, null,
                    0L, 0, false, 0, 0, null,
                    composer, 200118, 0, 131024
            );
            TextKt.Text(
                    "Enter your parent password to disable protection.",
                    PaddingKt.padding(baseModifier, 0.0f, 0.0f, 0.0f, sectionSpacing), 
                    AppColors.textSecondary, TextUnitKt.getSp(14), 
                    null, 0L, null, null, 0L, 0, false, 0, 
                    0, null, composer, 3510, 0, 131056
            );

            // The field shows the stored password on each composition, and typed text reaches the
            // holder only through the remembered handler. The password transformation masks the
            // characters on screen without changing the stored string.
            String passwordValue = (String) this.password.getValue();
            PasswordVisualTransformation passwordTransformation = new PasswordVisualTransformation();
            // Any non-empty text in passwordError counts as an error, so the field is flagged
            // exactly when the error line below is shown.
            boolean hasError = ((String) this.passwordError.getValue()).length() > 0;
            Modifier fieldModifier = SizeKt.fillMaxWidth(baseModifier, 1.0f);
            Object onValueChange = composer.rememberedValue();
            if (onValueChange == empty) {
                // Remembered once; the handler receives both the password and the passwordError
                // holder.
                onValueChange = new TextInputHandler(this.password, this.passwordError, 0);
                composer.updateRememberedValue(onValueChange);
            }

            // The mask 3696 is binary 111001110000, so positions 4 to 6 and 9 to 11 take their
            // defaults. hasError at position 7 and the transformation at position 8 are honored.
            UiComponents.AppTextField(
                    passwordValue,
                    (Function1) onValueChange,
                    fieldModifier,
                    "Parent Password",
                    null, null, null,
                    hasError,
                    passwordTransformation,
                    false, false, null,
                    composer, 3504, 3696
            );

            // The error line shows only while passwordError is non-empty. The else arm opens an
            // empty group so both arms leave the same group structure behind.
            if (((String) this.passwordError.getValue()).length() > 0) {
                composer.startReplaceGroup(33323878);
                String errorText = (String) this.passwordError.getValue();
                long errorColor = AppColors.error;
                // The error uses the bodySmall style from the theme typography, read through the
                // LocalTypography composition local, in AppColors.error.
                TextStyle errorStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodySmall();
                // The padding of 4 is on the top edge, because the four values are start, top, end
                // and bottom.
                TextKt.Text(
                        errorText,
                        PaddingKt.padding(baseModifier, 0.0f, 4, 0.0f, 0.0f),
                        errorColor, 0L,
                        null, 0L, null, null, 0L, 0, false, 0,
                        0, errorStyle, composer, 432, 0, 65528
                );
            } else {
                composer.startReplaceGroup(23100109);
            }
            composer.endReplaceGroup();
            // Adds a fixed gap of sectionSpacing before the buttons. The column's spacedBy gap
            // still applies on both sides of the spacer, so the total gap is itemSpacing +
            // sectionSpacing + itemSpacing.
            SpacerKt.Spacer(SizeKt.height(baseModifier, sectionSpacing), composer);

            Modifier buttonsModifier = SizeKt.fillMaxWidth(baseModifier, 1.0f);
            MeasurePolicy buttonsPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.spacedBy(Dimens.buttonSpacing), innerAlignment, composer, 6);
            int buttonsKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap buttonsLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier buttonsMaterialized = ComposedModifierKt.materializeModifier(composer, buttonsModifier);

            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }

            Updater.set(buttonsPolicy, composer, ComposeUiNode.Companion.getSetMeasurePolicy());
            Updater.set(buttonsLocalMap, composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals());

            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), buttonsKeyHash)) {
                ComposeHelpers.setCompositeKeyHash(buttonsKeyHash, composer, buttonsKeyHash, setCompositeKeyHash);
            }

            Updater.set(buttonsMaterialized, composer, ComposeUiNode.Companion.getSetModifier());

            // Both buttons follow verifying. While it is true, the label reads Verifying... and
            // the fifth AppButton argument is false for both Authenticate and Cancel.
            String authLabel = ((Boolean) this.verifying.getValue()).booleanValue() ? "Verifying..." : "Authenticate";
            boolean canAuthenticate = !(Boolean) this.verifying.getValue();
            ButtonStyle style = ButtonStyle.PRIMARY;
            // Bitwise | rather than || makes both changedInstance checks run on every pass, so
            // each keeps its slot in the same order. The handler is rebuilt if either the scope or
            // the preferences instance differs from last time.
            boolean scopeOrPreferencesChanged = composer.changedInstance(this.scope) | composer.changedInstance(this.preferences);
            Object onAuthenticate = composer.rememberedValue();
            if (scopeOrPreferencesChanged || onAuthenticate == empty) {
                // DisableProtectionAction receives every holder this step reads, so any values it
                // writes to them appear on the next composition.
                onAuthenticate = new DisableProtectionAction(this.scope, this.password, this.passwordError, this.verifying,
                        this.preferences, this.disableStep);
                composer.updateRememberedValue(onAuthenticate);
            }

            UiComponents.AppButton(
                    authLabel, 
                    (Function0) onAuthenticate, 
                    null, 
                    style,
                    canAuthenticate,
                    null,
                    false,
                    composer, 3072, 228
            );

            boolean canCancel = !(Boolean) this.verifying.getValue();
            boolean navChanged = composer.changedInstance(navController);
            Object onCancel = composer.rememberedValue();
            if (navChanged || onCancel == empty) {
                // Cancel here is a LockdownTask given the NavController plus the password and its
                // error holder. It is rebuilt only when the NavController instance changes.
                onCancel = new LockdownTask(navController, this.password, this.passwordError, 0);
                composer.updateRememberedValue(onCancel);
            }
            
            UiComponents.AppButton(
                    "Cancel", 
                    (Function0) onCancel, 
                    null, 
                    style,
                    canCancel,
                    null,
                    false,
                    composer, 3078, 228
            );
            
            composer.endNode();
            composer.endReplaceGroup();
        } else if (ordinal == 2) {
            composer.startReplaceGroup(37824985);
            ImageVector disablingIcon = LockKt.getLock(Icons.Filled.INSTANCE);
            long disablingColor = AppColors.primary;
            Modifier iconModifier = SizeKt.size(baseModifier, Dimens.iconSize);
            float sectionSpacing = Dimens.sectionSpacing;
            // This step uses the primary color, and its title is followed by sectionSpacing rather
            // than itemSpacing.
            IconKt.Icon(
                    disablingIcon, "Disabling",
                    PaddingKt.padding(iconModifier, 0.0f, 0.0f, 0.0f, sectionSpacing),
                    disablingColor,
                    composer, 3504, 0
            );
            TextKt.Text(
                    "Disabling Protection...",
                    PaddingKt.padding(baseModifier, 0.0f, 0.0f, 0.0f, sectionSpacing),
                    disablingColor, TextUnitKt.getSp(24),
                    FontWeight.Companion.getBold(), 0L, null, null,
                    0L, 0, false, 0, 0, null,
                    composer, 200118, 0, 131024
            );
            
            // While the app cannot remove its own device admin and the parent has not confirmed
            // removing it, the notice card shows; otherwise the disabling effect runs.
            if (adminRemovalBlocked && !(Boolean) adminDisabledConfirmed.getValue()) {
                // Worked case: with adminRemovalBlocked true and adminDisabledConfirmed false, the
                // card is drawn. Once adminDisabledConfirmed turns true, the next composition
                // takes the else arm and the effect starts. With adminRemovalBlocked false, the
                // card never appears.
                composer.startReplaceGroup(38652313);
                CardKt.Card(
                        PaddingKt.padding(SizeKt.fillMaxWidth(baseModifier, 1.0f), 0.0f, 0.0f, 0.0f, sectionSpacing), 
                        null, 
                        CardDefaults.INSTANCE.cardColors(Color.copy(disablingColor, 0.1f), 0L, composer, 6, 14), 
                        null, 
                        null, 
                        ComposableLambdaKt.rememberComposableLambda(
                                1616144200, true, 
                                new AdminContactsRouterCardContent(this.context, this.errorMessage, this.adminDisabledConfirmed,
                                        this.disableStep, 0), 
                                composer, 54), 
                        composer, 196614, 26
                );
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(42793634);
                boolean preferencesChanged = composer.changedInstance(preferences);
                Object disableEffect = composer.rememberedValue();
                if (preferencesChanged || disableEffect == empty) {
                    // The suspend block comes from DisableProtectionTasks, built with the
                    // preferences and the step holder, and is rebuilt when the preferences
                    // instance changes.
                    disableEffect = DisableProtectionTasks.disableProtection(preferences,
                            this.disableStep);
                    composer.updateRememberedValue(disableEffect);
                }
                // Keyed on Unit, the effect starts once when this arm enters composition and is
                // cancelled if the arm leaves, for example when disableStep changes. A rebuilt
                // block alone does not restart an effect that is already running.
                EffectsKt.LaunchedEffect(unit, (Function2) disableEffect, composer, 0);
                composer.endReplaceGroup();
            }
            
            // Closes the step's group after the inner card-or-effect group. This step has no
            // button column of its own.
            composer.endReplaceGroup();
        } else if (ordinal == 3) {
            composer.startReplaceGroup(43792547);
            ImageVector readyIcon = LockKt.getLock(Icons.Filled.INSTANCE);
            long successColor = AppColors.success;
            Modifier iconModifier = SizeKt.size(baseModifier, Dimens.iconSize);
            float sectionSpacing = Dimens.sectionSpacing;
            IconKt.Icon(
                    readyIcon, "Ready",
                    PaddingKt.padding(iconModifier, 0.0f, 0.0f, 0.0f, sectionSpacing),
                    successColor,
                    composer, 3504, 0
            );
            TextKt.Text(
                    "Ready to Uninstall",
                    PaddingKt.padding(baseModifier, 0.0f, 0.0f, 0.0f, spacing),
                    successColor, TextUnitKt.getSp(24),
                    FontWeight.Companion.getBold(), 0L, null, null,
                    0L, 0, false, 0, 0, null,
                    composer, 200118, 0, 131024
            );
            TextKt.Text(
                    "Protection has been disabled. You can now uninstall the app.",
                    PaddingKt.padding(baseModifier, 0.0f, 0.0f, 0.0f, sectionSpacing),
                    AppColors.textPrimary, TextUnitKt.getSp(16),
                    null, 0L, null, null,
                    0L, 0, false, 0, 0, null,
                    composer, 3510, 0, 131056
            );
            // The error card appears only while errorMessage is non-empty. The Uninstall handler
            // below receives the same holder, and the else arm again opens an empty group to keep
            // the structure balanced.
            if (((String) this.errorMessage.getValue()).length() > 0) {
                composer.startReplaceGroup(44911244);
                // The card is tinted with AppColors.error at 10% alpha and shows the message
                // through MessageCardContent with kind 1.
                CardKt.Card(
                        PaddingKt.padding(SizeKt.fillMaxWidth(baseModifier, 1.0f), 0.0f, 0.0f, 0.0f, spacing),
                        null,
                        CardDefaults.INSTANCE.cardColors(Color.copy(AppColors.error, 0.1f), 0L, composer, 6, 14),
                        null, null,
                        ComposableLambdaKt.rememberComposableLambda(-1206544503, true, new MessageCardContent(this.errorMessage, 1), composer, 54),
                        composer, 196614, 26
                );
            } else {
                composer.startReplaceGroup(23100109);
            }
            composer.endReplaceGroup();

            Modifier buttonsModifier = SizeKt.fillMaxWidth(baseModifier, 1.0f);
            MeasurePolicy buttonsPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.spacedBy(Dimens.buttonSpacing), innerAlignment, composer, 6);
            int buttonsKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap buttonsLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier buttonsMaterialized = ComposedModifierKt.materializeModifier(composer, buttonsModifier);

            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }

            Updater.set(buttonsPolicy, composer, ComposeUiNode.Companion.getSetMeasurePolicy());
            Updater.set(buttonsLocalMap, composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals());

            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), buttonsKeyHash)) {
                ComposeHelpers.setCompositeKeyHash(buttonsKeyHash, composer, buttonsKeyHash, setCompositeKeyHash);
            }

            Updater.set(buttonsMaterialized, composer, ComposeUiNode.Companion.getSetModifier());

            // As in the authentication step, | keeps both change checks running. The Uninstall
            // handler is a LaunchActionCallback of kind 0, which launches
            // DisableProtectionTasks.uninstallApp in scope with the context and errorMessage.
            boolean scopeOrContextChanged = composer.changedInstance(this.scope) | composer.changedInstance(this.context);
            Object onUninstall = composer.rememberedValue();
            if (scopeOrContextChanged || onUninstall == empty) {
                onUninstall = new LaunchActionCallback(this.scope, this.context, this.errorMessage, 0);
                composer.updateRememberedValue(onUninstall);
            }
            ButtonStyle style = ButtonStyle.PRIMARY;

            UiComponents.AppButton(
                    "Uninstall App",
                    (Function0) onUninstall,
                    null,
                    style,
                    false,
                    null,
                    false,
                    composer, 3078, 244
            );

            // Keep App's NavigatorAction is rebuilt only when the NavController instance changes.
            boolean navChanged = composer.changedInstance(navController);
            Object onKeep = composer.rememberedValue();
            if (navChanged || onKeep == empty) {
                onKeep = new NavigatorAction(1, navController);
                composer.updateRememberedValue(onKeep);
            }

            UiComponents.AppButton(
                    "Keep App",
                    (Function0) onKeep,
                    null,
                    style,
                    false,
                    null,
                    false,
                    composer, 3078, 244
            );

            composer.endNode();
            composer.endReplaceGroup();
        } else {
            // An ordinal outside 0 to 3 opens and closes an empty group and then throws
            // NoWhenBranchMatchedException.
            composer.startReplaceGroup(277998325);
            composer.endReplaceGroup();
            throw new NoWhenBranchMatchedException();
        }

        // Closes the outer column opened before the branch. Each non-throwing branch reaches this
        // point with its own groups and inner nodes already closed.
        composer.endNode();
        return unit;
    }
}
