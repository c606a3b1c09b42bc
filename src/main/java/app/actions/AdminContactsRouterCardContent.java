/*
 * Draws the body of one of three cards inside a Compose Card, acting as the Function3 content
 * lambda that receives the ColumnScope, the Composer and the changed bit mask. invoke branches on
 * variant, casts the four untyped constructor arguments for that branch, and builds a single
 * column layout node by hand through the composer, emitting texts, buttons and spacers into it.
 * Each branch either skips to the group end when the changed mask and composer allow it, or opens
 * the node with startReusableNode and closes it with endNode after its last child. Click handlers
 * are cached in the composer's remembered slots, so recomposition reuses them until their inputs
 * change.
 */
package app.actions;

import android.content.Context;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material3.TextKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;

import callbacks.ClickAction;
import com.gartevo.icalledtwice.R;
import com.gartevo.icalledtwice.managers.PreferencesManager;
import com.gartevo.icalledtwice.models.EmergencyContact;
import com.gartevo.icalledtwice.router.RouterBrand;
import com.gartevo.icalledtwice.services.CallMonitorService;
import com.gartevo.icalledtwice.ui.components.ButtonStyle;
import com.gartevo.icalledtwice.ui.screens.DisableStepAction;
import components.UiComponents;
import helpers.ComposeHelpers;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import runtime.Updater;
import theme.AppColors;
import theme.Dimens;

import java.util.List;

/**
 * Content of three cards: the device administrator notice, the emergency contacts list and the
 * router details. Which one is drawn is selected by {@link #variant}.
 */
public final class AdminContactsRouterCardContent implements Function3 {
    /**
     * Constructor arguments are stored untyped and cast per variant in invoke. Variant 0 reads them as
     * context and three state holders, variant 1 as context, contacts, click callback and
     * preferences, other values as brand, status message, admin URL and description.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    /**
     * Read once at the top of invoke; every value other than 0 and 1 falls through to the router
     * card.
     */
    public final int variant;

    /**
     * The variant argument picks the card that invoke draws. 0 is the device administrator notice, 1
     * the emergency contacts list and any other value the router details. The arguments must match
     * the casts of that variant, or invoke throws ClassCastException.
     */
    public AdminContactsRouterCardContent(Object first, Object second, Object third, Object fourth, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        if (variant == 0) {
            // ZONE: DISABLE STEP CARD
            Context context = (Context) first;
            MutableState errorMessage = (MutableState) second;
            MutableState adminDisabledConfirmed = (MutableState) third;
            MutableState disableStep = (MutableState) fourth;
            ColumnScope cardScope = (ColumnScope) scopeArg;
            Composer composer = (Composer) composerArg;
            int changed = (Integer) changedArg;
            Intrinsics.checkNotNullParameter(cardScope, "$this$Card");
            // Bit 0 and bit 4 of changed decide whether parameters may have changed. For example,
            // changed = 16 gives 16 & 17 = 16, so the first argument is false and the composer may
            // skip to the group end. changed = 17 gives 17, so the body runs.
            if (!composer.shouldExecute((changed & 17) != 16, changed & 1)) {
                composer.skipToGroupEnd();
            } else {
                Modifier paddedModifier = PaddingKt.padding(Modifier.Companion, Dimens.spacingLarge);
                Alignment.Horizontal centerAlignment = Alignment.Companion.getCenterHorizontally();
                // Children are centred horizontally here, so the texts and buttons below line up
                // in the middle. The other two variants use start alignment.
                MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), centerAlignment, composer, 48);
                // The composer's long key hash is folded to an int before it is stored on the
                // node.
                int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                Modifier materialized = ComposedModifierKt.materializeModifier(composer, paddedModifier);
                Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
                // The node setup below runs in fixed order: start, create or reuse, set policy,
                // locals, hash, then modifier. The closing end(true) after the buttons ends this
                // group, so the two calls must stay paired.
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                Updater.set(columnPolicy, composer, ComposeUiNode.Companion.getSetMeasurePolicy());
                Updater.set(localMap, composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                // The hash is written on first insertion and whenever the value remembered in this
                // slot differs from the current one, so an unchanged hash causes no node update on
                // recomposition.
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                    ComposeHelpers.setCompositeKeyHash(keyHash, composer, keyHash, setKeyHash);
                }
                Updater.set(materialized, composer, ComposeUiNode.Companion.getSetModifier());
                TextKt.Text("Device Administrator Active", PaddingKt.padding(Modifier.Companion, 0.0f, 0.0f, 0.0f, Dimens.spacingSmall), AppColors.primary, 0L, FontWeight.Companion.getBold(), 0L, null, null, 0L, 0, false, 0, 0, null, composer, 197046, 0, 131032);
                TextKt.Text("Please disable \"I Called Twice\" in Device Administrator settings to continue.", PaddingKt.padding(Modifier.Companion, 0.0f, 0.0f, 0.0f, Dimens.spacingMedium), AppColors.secondary, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 438, 0, 131064);
                // Remembered click handler, recreated when the context changes
                boolean contextChanged = composer.changedInstance(context);
                Object openSettingsAction = composer.rememberedValue();
                Object empty = Composer.Companion.getEmpty();
                // The handler is rebuilt when the slot is still empty on first composition or when
                // a different Context instance arrives. Only the Context identity is compared, so
                // the errorMessage holder captured at creation stays in the handler.
                if (contextChanged || openSettingsAction == empty) {
                    openSettingsAction = new ClickAction(2, context, errorMessage);
                    composer.updateRememberedValue(openSettingsAction);
                }
                UiComponents.AppButton("Open Device Admin Settings", (Function0) openSettingsAction, null, null, false, null, false, composer, 6, 252);
                SpacerKt.Spacer(SizeKt.height(Modifier.Companion, Dimens.spacingSmall), composer);
                Object onDisabled = composer.rememberedValue();
                // This handler has no input check. It is created when the slot is empty and then
                // kept for the life of this slot, holding the first two state holders it received.
                if (onDisabled == empty) {
                    onDisabled = new DisableStepAction(0, adminDisabledConfirmed, disableStep);
                    composer.updateRememberedValue(onDisabled);
                }
                // Unlike the settings button above, which passes no style, this one is drawn with
                // the primary style.
                UiComponents.AppButton("I've Disabled It", (Function0) onDisabled, null, ButtonStyle.PRIMARY, false, null, false, composer, 3126, 244);
                // Closes the column opened by startReusableNode; every child above must be emitted
                // before this call.
                composer.endNode();
            }
            return Unit.INSTANCE;
        } else if (variant == 1) {
            // ZONE: EMERGENCY CONTACTS CARD
            List contacts = (List) second;
            Context context = (Context) first;
            Function1 onContactClick = (Function1) third;
            PreferencesManager preferences = (PreferencesManager) fourth;
            ColumnScope cardScope = (ColumnScope) scopeArg;
            Composer composer = (Composer) composerArg;
            int changed = (Integer) changedArg;
            // Start alignment is shared by the outer column and by the inner column built for each
            // contact.
            Alignment.Horizontal startAlignment = Alignment.Companion.getStart();
            Intrinsics.checkNotNullParameter(cardScope, "$this$Card");
            if (!composer.shouldExecute((changed & 17) != 16, changed & 1)) {
                composer.skipToGroupEnd();
            } else {
                Modifier paddedModifier = PaddingKt.padding(Modifier.Companion, Dimens.spacingMedium);
                MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), startAlignment, composer, 0);
                int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                Modifier materialized = ComposedModifierKt.materializeModifier(composer, paddedModifier);
                Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                Updater.set(columnPolicy, composer, ComposeUiNode.Companion.getSetMeasurePolicy());
                Updater.set(localMap, composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                    ComposeHelpers.setCompositeKeyHash(keyHash, composer, keyHash, setKeyHash);
                }
                Updater.set(materialized, composer, ComposeUiNode.Companion.getSetModifier());
                // The header text comes from a string resource, and its style is titleMedium read
                // from the current typography local.
                TextKt.Text(StringResources_androidKt.stringResource(R.string.monitor_emergency_contacts_header, composer), null, 0L, 0L, FontWeight.Companion.getBold(), 0L, null, null, 0L, 0, false, 0, 0, ((Typography) composer.consume(TypographyKt.getLocalTypography())).getTitleMedium(), composer, 196608, 0, 65502);
                SpacerKt.Spacer(SizeKt.height(Modifier.Companion, Dimens.spacingSmall), composer);
                // This group wraps the loop. It is closed by the end(false) after the loop, before
                // the column's end(true).
                composer.startReplaceGroup(1372117154);
                // Counts contacts so the first one can be told apart from the rest.
                int index = 0;
                for (Object item : contacts) {
                    int nextIndex = index + 1;
                    // The index only turns negative after incrementing past Integer.MAX_VALUE. In
                    // that case throwIndexOverflow throws, and the throw after it is never
                    // reached.
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    } else {
                        // An element of any other type throws ClassCastException here.
                        EmergencyContact emergencyContact = (EmergencyContact) item;
                        // Every contact but the first gets a small spacer above it. Both branches
                        // open a group with its own key so the slot table stays aligned, and the
                        // end(false) just below closes either one.
                        if (index > 0) {
                            composer.startReplaceGroup(1377178509);
                            SpacerKt.Spacer(SizeKt.height(Modifier.Companion, Dimens.spacingSmall), composer);
                        } else {
                            composer.startReplaceGroup(-281205378);
                        }
                        composer.endReplaceGroup();
                        // Each contact gets its own inner column node with no padding, holding its
                        // button and trigger text. The node is opened just below and closed by the
                        // endNode near the end of this iteration.
                        MeasurePolicy rowPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), startAlignment, composer, 0);
                        int rowKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap rowLocalMap = composer.getCurrentCompositionLocalMap();
                        Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composer, Modifier.Companion);
                        Function0 rowNodeFactory = ComposeUiNode.Companion.getConstructor();
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(rowNodeFactory);
                        } else {
                            composer.useNode();
                        }
                        Updater.set(rowPolicy, composer, ComposeUiNode.Companion.getSetMeasurePolicy());
                        Updater.set(rowLocalMap, composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                        Function2 setRowKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), rowKeyHash)) {
                            ComposeHelpers.setCompositeKeyHash(rowKeyHash, composer, rowKeyHash, setRowKeyHash);
                        }
                        Updater.set(rowMaterialized, composer, ComposeUiNode.Companion.getSetModifier());
                        // Missed call count for this contact, only while the monitor service runs
                        CallMonitorService.Companion companion = CallMonitorService.Companion;
                        int missedCount = 0;
                        // While the service is stopped the count stays 0, so no suffix is added.
                        if (companion.isServiceRunning()) {
                            missedCount = companion.getMissedCallCount(emergencyContact.getPhoneNumber());
                        }

                        // Append the missed call count to the button text when there is one
                        String contactName = emergencyContact.getDisplayName();
                        if (missedCount > 0) {
                            // For a count of 3, the button reads as the display name followed by
                            // the suffix string formatted with 3.
                            contactName = contactName + context.getString(R.string.monitor_missed_count_suffix, missedCount);
                        }

                        // Contact button; its click handler is remembered per contact and callback
                        boolean inputsChanged = composer.changedInstance(emergencyContact) | composer.changed(onContactClick);
                        Object onClickAction = composer.rememberedValue();
                        if (inputsChanged || onClickAction == Composer.Companion.getEmpty()) {
                            onClickAction = new ClickAction(3, emergencyContact, onContactClick);
                            composer.updateRememberedValue(onClickAction);
                        }
                        UiComponents.AppButton(contactName, (Function0) onClickAction, null, ButtonStyle.PRIMARY, false, null, true, composer, 12585984, 116);

                        // Show what triggers this contact
                        String triggerDescription = emergencyContact.getTriggerDescription(preferences);
                        // The trigger text is indented by spacingSmall at the start and by 4 at
                        // the top, so it sits just under its button.
                        TextKt.Text(triggerDescription, PaddingKt.padding(Modifier.Companion, Dimens.spacingSmall, 4, 0.0f, 0.0f), AppColors.tertiary, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodySmall(), composer, 432, 0, 65528);
                        composer.endNode();
                        // The index advances only after this contact's node has been closed.
                        index = nextIndex;
                    }
                }
                // Closes the loop group. An empty list still opens and closes it, which leaves
                // only the header and spacer.
                composer.endReplaceGroup();
                // Closes the outer column.
                composer.endNode();
            }
            return Unit.INSTANCE;
        } else {
            // ZONE: ROUTER PREVIEW CARD
            RouterBrand brand = (RouterBrand) first;
            String statusMessage = (String) second;
            String adminUrl = (String) third;
            String description = (String) fourth;
            ColumnScope cardScope = (ColumnScope) scopeArg;
            Composer composer = (Composer) composerArg;
            int changed = (Integer) changedArg;
            Intrinsics.checkNotNullParameter(cardScope, "$this$Card");
            if (!composer.shouldExecute((changed & 17) != 16, changed & 1)) {
                composer.skipToGroupEnd();
            } else {
                Modifier paddedModifier = PaddingKt.padding(Modifier.Companion, Dimens.spacingMedium);
                MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
                int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                Modifier materialized = ComposedModifierKt.materializeModifier(composer, paddedModifier);
                Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                Updater.set(columnPolicy, composer, ComposeUiNode.Companion.getSetMeasurePolicy());
                Updater.set(localMap, composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                    ComposeHelpers.setCompositeKeyHash(keyHash, composer, keyHash, setKeyHash);
                }
                Updater.set(materialized, composer, ComposeUiNode.Companion.getSetModifier());
                // With a brand and an admin URL the card shows two lines, the status and "Admin
                // URL: " followed by the URL. With no brand it shows only the description.
                if (brand != null) {
                    composer.startReplaceGroup(-1090584742);
                    CompositionLocal typographyLocal = TypographyKt.getLocalTypography();
                    TextKt.Text(statusMessage, null, 0L, 0L, FontWeight.Companion.getMedium(), 0L, null, null, 0L, 0, false, 0, 0, ((Typography) composer.consume(typographyLocal)).getBodyLarge(), composer, 196608, 0, 65502);
                    // The URL line sits in its own nested group inside the brand group.
                    if (adminUrl != null) {
                        composer.startReplaceGroup(-1090253972);
                        String adminUrlLine = "Admin URL: ".concat(adminUrl);
                        TextStyle bodyStyle = ((Typography) composer.consume(typographyLocal)).getBodyMedium();
                        TextKt.Text(adminUrlLine, PaddingKt.padding(Modifier.Companion, 0.0f, 4, 0.0f, 0.0f), 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, bodyStyle, composer, 48, 0, 65532);
                    } else {
                        // An empty group with its own key is opened when there is no URL, so the
                        // end call below closes a group in both cases.
                        composer.startReplaceGroup(-1095104201);
                    }
                    composer.endReplaceGroup();
                    // The first call closes the inner URL group, and the second closes the brand
                    // group opened above.
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(-1089899084);
                    CompositionLocal typographyLocal = TypographyKt.getLocalTypography();
                    TextKt.Text(description, null, 0L, 0L, FontWeight.Companion.getMedium(), 0L, null, null, 0L, 0, false, 0, 0, ((Typography) composer.consume(typographyLocal)).getBodyLarge(), composer, 196608, 0, 65502);
                    composer.endReplaceGroup();
                }
                // Closes the column node for the router card in both brand branches.
                composer.endNode();
            }
            return Unit.INSTANCE;
        }
    }

    // Emergency contacts card
    public AdminContactsRouterCardContent(List contacts, Context context, Function1 onContactClick, PreferencesManager preferences) {
        // Produces the same state as the five-argument constructor with variant 1, with the
        // context in first and the contacts in second even though contacts is passed first.
        this.variant = 1;
        this.second = contacts;
        this.first = context;
        this.third = onContactClick;
        this.fourth = preferences;
    }
}
