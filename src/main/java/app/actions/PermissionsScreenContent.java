/*
 * Builds the permissions screen as one scrollable column: a header, device and Android version
 * lines, a card for each permission, two slider cards for the missed-call settings and a finish or
 * continue button. Each grant flag comes from a MutableState field that is read during
 * composition. Each card's click handler is created once and kept in the composer's remembered
 * slots until one of the objects it captures changes. Launchers, activity, context, preferences
 * and navigation all arrive through the constructor and are only read here. The
 * startReplaceGroup/endReplaceGroup pairs and the column node must stay balanced and in the same
 * order on every composition.
 */
package app.actions;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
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
import androidx.compose.runtime.State;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.navigation.NavController;

import com.gartevo.icalledtwice.R;
import com.gartevo.icalledtwice.managers.PreferencesManager;
import com.gartevo.icalledtwice.ui.components.ButtonStyle;
import com.gartevo.icalledtwice.ui.screens.AppScreensKt;
import com.gartevo.icalledtwice.utils.PermissionVersionHelper;
import com.gartevo.icalledtwice.utils.PermissionsHelper;

import helpers.ComposeHelpers;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.ClosedFloatingPointRange;
import kotlin.ranges.RangesKt;

import runtime.Updater;

import theme.AppColors;
import theme.Dimens;
import components.UiComponents;

/**
 * Acts as a composable body. invoke receives the Composer and the changed-flags int in the
 * Function2 shape, and every value it draws on was captured by the constructor.
 */
public final class PermissionsScreenContent implements Function2 {
    public final Activity activity;
    public final Context context;
    public final PreferencesManager preferences;

    /**
     * Stores each argument in the field with the matching role. No argument is checked here.
     */
    public PermissionsScreenContent(PreferencesManager preferencesManager, ActivityResultLauncher requester,
            Activity activity, Context context, ActivityResultLauncher deviceAdminLauncher, ActivityResultLauncher specialAccessLauncher,
            boolean finishOnDone, NavController navController, MutableState phoneGranted, MutableState smsGranted, MutableState contactsGranted,
            MutableState locationGranted, MutableState backgroundLocationGranted, MutableState notificationsGranted, MutableState deviceAdminGranted, MutableState overlayGranted, MutableState screeningGranted,
            MutableState notificationListenerGranted) {
        this.preferences = preferencesManager;
        this.requester = requester;
        this.activity = activity;
        this.context = context;
        this.deviceAdminLauncher = deviceAdminLauncher;
        this.specialAccessLauncher = specialAccessLauncher;
        this.finishOnDone = finishOnDone;
        this.navController = navController;
        this.phoneGranted = phoneGranted;
        this.smsGranted = smsGranted;
        this.contactsGranted = contactsGranted;
        this.locationGranted = locationGranted;
        this.backgroundLocationGranted = backgroundLocationGranted;
        this.notificationsGranted = notificationsGranted;
        this.deviceAdminGranted = deviceAdminGranted;
        this.overlayGranted = overlayGranted;
        this.screeningGranted = screeningGranted;
        this.notificationListenerGranted = notificationListenerGranted;
    }

    /**
     * deviceAdminLauncher serves only the Device Admin card. specialAccessLauncher is shared by
     * the overlay, call screening and notification listener cards.
     */
    public final ActivityResultLauncher deviceAdminLauncher;
    public final ActivityResultLauncher specialAccessLauncher;
    /**
     * When true, the bottom button shows the finish label and the missing-permissions block is
     * left out. When false, it shows the continue-anyway label plus that block.
     */
    public final boolean finishOnDone;
    public final NavController navController;
    /**
     * Each *Granted state must hold a Boolean, because invoke casts getValue() to Boolean and
     * unboxes it, so a null would throw. This class reads these states and never writes them.
     */
    public final MutableState phoneGranted;
    public final MutableState smsGranted;
    public final MutableState contactsGranted;
    public final MutableState locationGranted;
    public final MutableState backgroundLocationGranted;
    public final MutableState notificationsGranted;
    public final MutableState deviceAdminGranted;
    public final MutableState overlayGranted;
    public final MutableState screeningGranted;
    public final MutableState notificationListenerGranted;
    /**
     * Launcher shared by the phone, SMS, contacts, location, background location and notification
     * cards.
     */
    public final ActivityResultLauncher requester;

    /**
     * Emits the whole screen in a fixed order. Each rememberedValue() call reads the next slot of
     * the current group, so moving, adding or removing a remembered step outside its own group
     * shifts every later slot and hands later cards the wrong handler.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The int is unboxed from an Integer, so a null changedArg would throw before the skip
        // check.
        int changed = (Integer) changedArg;
        // Skip check: when the flags show nothing changed and skipping is allowed, skipToGroupEnd keeps the
        // previous layout.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            // The column fills the whole screen and scrolls vertically with a scroll state
            // remembered from position 0, so the content can be taller than the display.
            Modifier scrollModifier = ScrollKt.verticalScroll(SizeKt.fillMaxSize(Modifier.Companion, 1.0f),
                    ScrollKt.rememberScrollState(0, composer, 0, 1), true, null, false);
            Arrangement.Horizontal arrangement = Arrangement.INSTANCE.getStart();
            float itemSpacing = Dimens.itemSpacing;
            // Children are stacked start-aligned with itemSpacing between each pair. The bottom
            // paddings on the texts below add to that gap rather than replace it.
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.spacedBy(itemSpacing),
                    Alignment.Companion.getStart(), composer, 6);
            // Long.hashCode folds the composer's 64-bit key hash into the int that the node setter
            // takes.
            int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier columnModifier = ComposedModifierKt.materializeModifier(composer, scrollModifier);
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            // Starts the column's layout node. A new node is created while inserting, otherwise
            // the existing one is reused. The final endNode() must close it.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            // The measure policy, composition locals, key hash and modifier are applied to the
            // column node before any child is emitted, so the texts and cards below become its
            // children.
            Updater.set(columnPolicy, composer, ComposeUiNode.Companion.getSetMeasurePolicy());
            Updater.set(localMap, composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The key hash is written only on first insertion or when it differs from the
            // remembered one, so an unchanged hash causes no node update.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                ComposeHelpers.setCompositeKeyHash(keyHash, composer, keyHash, setKeyHash);
            }
            Updater.set(columnModifier, composer, ComposeUiNode.Companion.getSetModifier());
            // Title text is bold, 16sp, centered and full width. padding's arguments run start,
            // top, end, bottom, so only the bottom gets itemSpacing.
            String header = StringResources_androidKt.stringResource(R.string.perm_header_main, composer);
            long headerSize = TextUnitKt.getSp(16);
            FontWeight fontWeight = FontWeight.Companion.getBold();
            long headerColor = AppColors.headerText;
            Modifier.Companion modifierCompanion = Modifier.Companion;
            TextKt.Text(header,
                    PaddingKt.padding(
                            SizeKt.fillMaxWidth(modifierCompanion, 1.0f), 0.0f, 0.0f, 0.0f, itemSpacing),
                    headerColor, headerSize, fontWeight, 0L, null, TextAlign.Companion.getCenter(), 0L, 0, false, 0, 0, null, composer,
                    200112, 0, 130512);
            // The device name is passed as a format argument to the string resource, so the
            // resource text decides where it appears.
            String deviceText = StringResources_androidKt.stringResource(R.string.perm_your_device, new Object[]{PermissionVersionHelper.getDeviceName()}, composer);
            long deviceSize = TextUnitKt.getSp(12);
            long bodyColor = AppColors.bodyText;
            TextKt.Text(deviceText,
                    PaddingKt.padding(
                            SizeKt.fillMaxWidth(modifierCompanion, 1.0f), 0.0f, 0.0f, 0.0f, itemSpacing),
                    bodyColor, deviceSize, null, 0L, null, TextAlign.Companion.getCenter(), 0L, 0, false, 0, 0, null, composer, 3504, 0,
                    130544);
            // Worked cases for the notice below. SDK 29 gives "You're running <name>. Some
            // features work better on Android 11+.", SDK 31 gives the notification sentence
            // instead, and SDK 33 or above gives null, so no warning text is drawn.
            String androidVersionInfo = PermissionVersionHelper.getAndroidVersion().displayName;
            // Read once and reused for the version notice, the notification card and the admin
            // description.
            int sdkInt = Build.VERSION.SDK_INT;
            String suffix;
            String versionNotice;
            // Versions below Android 13 get an extra notice about what differs on them
            if (sdkInt < Build.VERSION_CODES.R) {
                suffix = ". Some features work better on Android 11+.";
                versionNotice = "You're running " + androidVersionInfo + suffix;
            } else if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
                versionNotice = null;
            } else {
                suffix = ". Notification permissions work automatically on your version.";
                versionNotice = "You're running " + androidVersionInfo + suffix;
            }
            if (versionNotice != null) {
                // Every startReplaceGroup(key) group must be closed by the single endReplaceGroup() below. Otherwise the
                // composer's group stack becomes unbalanced.
                composer.startReplaceGroup(1822416554);
                // The built notice is itself a format argument of another string resource, which
                // is then drawn in the warning color.
                String oldVersionText = StringResources_androidKt.stringResource(R.string.perm_old_version_info, new Object[]{versionNotice}, composer);
                long oldVersionSize = TextUnitKt.getSp(12);
                long warningColor = AppColors.warningText;
                TextKt.Text(oldVersionText,
                        PaddingKt.padding(
                                SizeKt.fillMaxWidth(modifierCompanion, 1.0f), 0.0f, 0.0f, 0.0f, itemSpacing),
                        warningColor, oldVersionSize, null, 0L, null, TextAlign.Companion.getCenter(), 0L, 0, false, 0, 0, null, composer,
                        3504, 0, 130544);
            } else {
                // Every branch that draws nothing opens a group under the same key 1813275894.
                // This keeps the group count equal to the other branch, and the single
                // endReplaceGroup after it closes whichever group was opened.
                composer.startReplaceGroup(1813275894);
            }
            composer.endReplaceGroup();
            // The grant-later and safety texts use sectionSpacing below instead of itemSpacing,
            // which leaves a larger gap before the cards.
            String grantLaterText = StringResources_androidKt.stringResource(R.string.perm_grant_later, composer);
            long grantLaterSize = TextUnitKt.getSp(13);
            Modifier modifierFill = SizeKt.fillMaxWidth(modifierCompanion, 1.0f);
            float sectionSpacing = Dimens.sectionSpacing;
            TextKt.Text(grantLaterText,
                    PaddingKt.padding(modifierFill, 0.0f, 0.0f, 0.0f, sectionSpacing),
                    bodyColor, grantLaterSize, null, 0L, null, TextAlign.Companion.getCenter(), 0L, 0, false, 0, 0, null, composer, 3504,
                    0, 130544);
            String safetyText = StringResources_androidKt.stringResource(R.string.perm_safety_promise, composer);
            long safetySize = TextUnitKt.getSp(13);
            TextKt.Text(safetyText,
                    PaddingKt.padding(
                            SizeKt.fillMaxWidth(modifierCompanion, 1.0f), 0.0f, 0.0f, 0.0f,
                            sectionSpacing),
                    bodyColor, safetySize, null, 0L, null, TextAlign.Companion.getCenter(), 0L, 0, false, 0, 0, null, composer, 3504, 0,
                    130544);
            String phoneTitle = StringResources_androidKt.stringResource(R.string.perm_phone_title, composer);
            String phoneDesc = StringResources_androidKt.stringResource(R.string.perm_phone_desc, composer);
            boolean isPhoneGranted = (Boolean) this.phoneGranted.getValue();
            PreferencesManager preferencesManager = this.preferences;
            // The phone handler captures the preferences and the launcher, so it is rebuilt when
            // either instance changes. The non-short-circuit | makes both changedInstance calls
            // run every time, since each one reads and writes its own slot.
            boolean prefsChanged = composer.changedInstance(preferencesManager);
            ActivityResultLauncher permissionLauncher = this.requester;
            boolean phoneChanged = prefsChanged | composer.changedInstance(permissionLauncher);
            Object phoneAction = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // A handler is recreated only on first composition, when the slot still holds
            // Composer.Companion.getEmpty(), or when a captured object changed. Otherwise the
            // handler from the previous pass is reused.
            if (phoneChanged || phoneAction == empty) {
                phoneAction = new PermissionTimestampAction(preferencesManager, permissionLauncher, 1);
                composer.updateRememberedValue(phoneAction);
            }
            // optionCard takes the title, description, current grant flag and click handler. The
            // flag is read from its State during composition, so a change to that state recomposes
            // this body with the new value.
            AppScreensKt.optionCard(phoneTitle, phoneDesc, isPhoneGranted, (Function0) phoneAction, composer, 0);
            String smsTitle = StringResources_androidKt.stringResource(R.string.perm_sms_title, composer);
            String smsDesc = StringResources_androidKt.stringResource(R.string.perm_sms_desc, composer);
            boolean isSmsGranted = (Boolean) this.smsGranted.getValue();
            // Same inputs as the phone card but its own remembered slot, so each card keeps a
            // separate handler.
            boolean smsChanged = composer.changedInstance(preferencesManager) | composer.changedInstance(permissionLauncher);
            Object smsAction = composer.rememberedValue();
            if (smsChanged || smsAction == empty) {
                smsAction = new PermissionTimestampAction(preferencesManager, permissionLauncher, 0);
                composer.updateRememberedValue(smsAction);
            }
            AppScreensKt.optionCard(smsTitle, smsDesc, isSmsGranted, (Function0) smsAction, composer,
                    0);
            String contactsTitle = StringResources_androidKt.stringResource(R.string.perm_contacts_title, composer);
            String contactsDesc = StringResources_androidKt.stringResource(R.string.perm_contacts_desc, composer);
            boolean isContactsGranted = (Boolean) this.contactsGranted.getValue();
            // Contacts and location handlers capture only the permission launcher, so only the
            // launcher is checked for change.
            boolean contactsChanged = composer.changedInstance(permissionLauncher);
            Object contactsAction = composer.rememberedValue();
            if (contactsChanged || contactsAction == empty) {
                contactsAction = new PermissionRequestAction(permissionLauncher, 0);
                composer.updateRememberedValue(contactsAction);
            }
            AppScreensKt.optionCard(contactsTitle, contactsDesc, isContactsGranted, (Function0) contactsAction, composer,
                    0);
            String locationTitle = StringResources_androidKt.stringResource(R.string.perm_location_title, composer);
            String locationDesc = StringResources_androidKt.stringResource(R.string.perm_location_desc_step1, composer);
            // Kept as a State reference because the location flag is read again for the background
            // step below.
            State locationState = this.locationGranted;
            boolean isLocationGranted = (Boolean) locationState.getValue();
            boolean locationChanged = composer.changedInstance(permissionLauncher);
            Object locationAction = composer.rememberedValue();
            if (locationChanged || locationAction == empty) {
                locationAction = new PermissionRequestAction(permissionLauncher, 1);
                composer.updateRememberedValue(locationAction);
            }
            AppScreensKt.optionCard(locationTitle, locationDesc, isLocationGranted, (Function0) locationAction, composer,
                    0);
            // The second location step shows only while foreground location is granted and
            // background location is not. When both are granted, or foreground is missing, the
            // card is not drawn.
            if ((Boolean) locationState.getValue() && !(Boolean) this.backgroundLocationGranted.getValue()) {
                composer.startReplaceGroup(1825728749);
                String backgroundLocationDesc = StringResources_androidKt.stringResource(R.string.perm_location_desc_step2, composer);
                boolean backgroundLocationChanged = composer.changedInstance(permissionLauncher);
                Object backgroundLocationAction = composer.rememberedValue();
                if (backgroundLocationChanged || backgroundLocationAction == empty) {
                    backgroundLocationAction = new PermissionRequestAction(permissionLauncher, 2);
                    composer.updateRememberedValue(backgroundLocationAction);
                }
                // Its grant flag is the constant false because the card only exists while
                // background location is still missing.
                AppScreensKt.optionCard("Background Location (Step 2)", backgroundLocationDesc, false, (Function0) backgroundLocationAction,
                        composer, 390);
            } else {
                composer.startReplaceGroup(1813275894);
            }
            composer.endReplaceGroup();
            // The notification card exists only from SDK 33 on. Both paths close their group here,
            // so the later endReplaceGroup() calls stay balanced.
            if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
                composer.startReplaceGroup(1826258880);
                String notificationsTitle = StringResources_androidKt.stringResource(R.string.perm_notif_title, composer);
                String androidVersionInfo2 = PermissionVersionHelper.getAndroidVersion().displayName;
                String noticePrefix;
                String noticeSuffix;
                if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
                    noticePrefix = "Starting in ";
                    noticeSuffix = ", apps must request permission to show notifications. Required for lockdown alerts and emergency notifications.";
                } else {
                    noticePrefix = "Notifications work automatically on your Android version (";
                    noticeSuffix = ").";
                }
                // With a version name V, the description reads "Starting in V, apps must request
                // permission to show notifications. ..." and continues with the suffix.
                String notificationsDesc = noticePrefix + androidVersionInfo2 + noticeSuffix;
                boolean isNotificationsGranted = (Boolean) this.notificationsGranted.getValue();
                boolean notificationsChanged = composer.changedInstance(permissionLauncher);
                Object notificationsAction = composer.rememberedValue();
                if (notificationsChanged || notificationsAction == empty) {
                    notificationsAction = new PermissionRequestAction(permissionLauncher, 3);
                    composer.updateRememberedValue(notificationsAction);
                }
                AppScreensKt.optionCard(notificationsTitle, notificationsDesc, isNotificationsGranted, (Function0) notificationsAction, composer, 0);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1813275894);
                composer.endReplaceGroup();
            }
            String adminTitle = StringResources_androidKt.stringResource(R.string.perm_admin_title, composer);
            PermissionVersionHelper.AndroidVersion version = PermissionVersionHelper.getAndroidVersion();
            // UPSIDE_DOWN_CAKE is API 34. From that level on, the description names the running
            // version and mentions the parent PIN; below it, a fixed generic sentence is used.
            String adminDesc = sdkInt >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
                    ? "On " + version.displayName
                    + ", Device Admin prevents uninstall during lockdown. Can be disabled from Settings with parent PIN."
                    : "Device Admin prevents app uninstall during emergency lockdown. Optional but recommended for protection.";
            boolean isAdminGranted = (Boolean) this.deviceAdminGranted.getValue();
            Activity activity = this.activity;
            // The admin handler captures the activity, the context and the admin launcher, so a
            // change to any of the three rebuilds it.
            boolean adminActivityChanged = composer.changedInstance(activity);
            Context context = this.context;
            boolean adminContextChanged = adminActivityChanged | composer.changedInstance(context);
            ActivityResultLauncher adminLauncher = this.deviceAdminLauncher;
            boolean adminChanged = adminContextChanged | composer.changedInstance(adminLauncher);
            Object adminAction = composer.rememberedValue();
            if (adminChanged || adminAction == empty) {
                adminAction = new LockdownTask(activity, context, adminLauncher, 1);
                composer.updateRememberedValue(adminAction);
            }
            AppScreensKt.optionCard(adminTitle, adminDesc, isAdminGranted, (Function0) adminAction, composer, 0);
            String overlayTitle = StringResources_androidKt.stringResource(R.string.perm_overlay_title, composer);
            String overlayDesc = StringResources_androidKt.stringResource(R.string.perm_overlay_desc, composer);
            boolean isOverlayGranted = (Boolean) this.overlayGranted.getValue();
            // The overlay card reuses the context read for the admin card and pairs it with the
            // special-access launcher.
            boolean overlayContextChanged = composer.changedInstance(context);
            ActivityResultLauncher accessLauncher = this.specialAccessLauncher;
            boolean overlayChanged = overlayContextChanged | composer.changedInstance(accessLauncher);
            Object overlayAction = composer.rememberedValue();
            if (overlayChanged || overlayAction == empty) {
                // Overlay uses the PermissionsStepAction form that takes a number, context and
                // launcher. The finish button further down uses the form with preferences, flag
                // and navigation.
                overlayAction = new PermissionsStepAction(6, context, accessLauncher);
                composer.updateRememberedValue(overlayAction);
            }
            AppScreensKt.optionCard(overlayTitle, overlayDesc, isOverlayGranted, (Function0) overlayAction, composer,
                    0);
            String screeningTitle = StringResources_androidKt.stringResource(R.string.perm_screening_title, composer);
            // Unlike the other descriptions, this one is built inline from the version display
            // name instead of a string resource.
            String screeningDesc = "Your device (" + PermissionVersionHelper.getAndroidVersion().displayName + ") supports Call Screening role for detecting missed calls.";
            boolean isScreeningGranted = (Boolean) this.screeningGranted.getValue();
            // Screening captures the context, the preferences and the special-access launcher. The
            // bitwise | makes all three changedInstance calls run.
            boolean screeningChanged = composer.changedInstance(context) | composer.changedInstance(preferencesManager) | composer.changedInstance(accessLauncher);
            Object screeningAction = composer.rememberedValue();
            if (screeningChanged || screeningAction == empty) {
                screeningAction = new LockdownTask(context, preferencesManager, accessLauncher, 2);
                composer.updateRememberedValue(screeningAction);
            }
            AppScreensKt.optionCard(screeningTitle, screeningDesc, isScreeningGranted, (Function0) screeningAction, composer,
                    0);
            String callLogNote = StringResources_androidKt.stringResource(R.string.perm_call_log_note, composer);
            CompositionLocal typographyLocal = TypographyKt.getLocalTypography();
            // Typography is consumed from the composition local. bodySmall supplies size and
            // styling, so no explicit font size is passed to this note.
            TextStyle noteStyle = ((Typography) composer.consume(typographyLocal)).getBodySmall();
            // The two-value padding applies sectionSpacing on both sides and itemSpacing above and
            // below. Only the color overrides the bodySmall style.
            TextKt.Text(callLogNote,
                    PaddingKt.padding(
                            SizeKt.fillMaxWidth(modifierCompanion, 1.0f), sectionSpacing, itemSpacing),
                    bodyColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, noteStyle, composer, 432, 0, 65528);
            // Drawn after the call-log note, so the note sits between the screening and
            // notification listener cards.
            String listenerTitle = StringResources_androidKt.stringResource(R.string.perm_notif_listener_title, composer);
            String listenerDesc = StringResources_androidKt.stringResource(R.string.perm_notif_listener_desc, composer);
            boolean isListenerGranted = (Boolean) this.notificationListenerGranted.getValue();
            // The listener handler captures only the special-access launcher.
            boolean listenerChanged = composer.changedInstance(accessLauncher);
            Object listenerAction = composer.rememberedValue();
            if (listenerChanged || listenerAction == empty) {
                listenerAction = new PermissionRequestAction(accessLauncher, 4);
                composer.updateRememberedValue(listenerAction);
            }
            AppScreensKt.optionCard(listenerTitle, listenerDesc, isListenerGranted, (Function0) listenerAction,
                    composer, 0);
            // The spacer plus the column's own spacing separates the permission cards from the
            // settings section.
            SpacerKt.Spacer(SizeKt.height(modifierCompanion, sectionSpacing), composer);
            String settingsHeader = StringResources_androidKt.stringResource(R.string.perm_settings_header, composer);
            long settingsHeaderSize = TextUnitKt.getSp(16);
            // The settings header reuses the top header's bold, 16sp, centered look.
            TextKt.Text(settingsHeader,
                    PaddingKt.padding(
                            SizeKt.fillMaxWidth(modifierCompanion, 1.0f), 0.0f, 0.0f, 0.0f, itemSpacing),
                    headerColor, settingsHeaderSize, fontWeight, 0L, null, TextAlign.Companion.getCenter(), 0L, 0, false, 0, 0, null,
                    composer, 200112, 0, 130512);
            String thresholdTitle = StringResources_androidKt.stringResource(R.string.perm_lockdown_trigger_title, composer);
            String thresholdDesc = StringResources_androidKt.stringResource(R.string.perm_lockdown_trigger_desc, composer);
            // The current threshold is read directly from preferences on each pass of this body,
            // not from a State. The slider range is 1 to 5.
            int missedCallThreshold = preferencesManager.getMissedCallThreshold();
            ClosedFloatingPointRange thresholdRange = RangesKt.rangeTo(1.0f, 5.0f);
            boolean thresholdChanged = composer.changedInstance(preferencesManager);
            Object thresholdAction = composer.rememberedValue();
            if (thresholdChanged || thresholdAction == empty) {
                // MissedCallSliderAction tag 1 stores the threshold and tag 0 stores the
                // window. Swapping the tags writes to the wrong preference.
                thresholdAction = new MissedCallSliderAction(preferencesManager, 1);
                composer.updateRememberedValue(thresholdAction);
            }
            Function1 onThresholdChange = (Function1) thresholdAction;
            // The finished handler captures only the context. Tag 1 goes with the threshold card
            // here and tag 0 with the window card.
            boolean thresholdFinishedChanged = composer.changedInstance(context);
            Object thresholdFinishedAction = composer.rememberedValue();
            if (thresholdFinishedChanged || thresholdFinishedAction == empty) {
                thresholdFinishedAction = new MissedWindowAction(context, 1);
                composer.updateRememberedValue(thresholdFinishedAction);
            }
            // The 3 passed here equals the count of whole values strictly inside 1..5, namely 2, 3
            // and 4. The window card passes 13 for 1..15 on the same pattern.
            AppScreensKt.settingsCard(thresholdTitle, thresholdDesc, missedCallThreshold, thresholdRange, 3,
                    onThresholdChange, (Function1) thresholdFinishedAction, composer, 24576);
            String windowTitle = StringResources_androidKt.stringResource(R.string.perm_time_window_title, composer);
            String windowDesc = StringResources_androidKt.stringResource(R.string.perm_time_window_desc, composer);
            // The window length also comes from preferences on each pass and is shown on a 1 to 15
            // range.
            int missedWindowMinutes = preferencesManager.getMissedWindowMinutes();
            ClosedFloatingPointRange windowRange = RangesKt.rangeTo(1.0f, 15.0f);
            boolean windowChanged = composer.changedInstance(preferencesManager);
            Object windowAction = composer.rememberedValue();
            if (windowChanged || windowAction == empty) {
                windowAction = new MissedCallSliderAction(preferencesManager, 0);
                composer.updateRememberedValue(windowAction);
            }
            Function1 onWindowChange = (Function1) windowAction;
            boolean windowFinishedChanged = composer.changedInstance(context);
            Object windowFinishedAction = composer.rememberedValue();
            if (windowFinishedChanged || windowFinishedAction == empty) {
                windowFinishedAction = new MissedWindowAction(context, 0);
                composer.updateRememberedValue(windowFinishedAction);
            }
            AppScreensKt.settingsCard(windowTitle, windowDesc, missedWindowMinutes, windowRange, 13,
                    onWindowChange, (Function1) windowFinishedAction, composer, 24576);
            SpacerKt.Spacer(SizeKt.height(modifierCompanion, sectionSpacing), composer);
            boolean finishOnDone = this.finishOnDone;
            String finishLabel;
            // Each label branch opens and closes its own group, so each stringResource call keeps
            // its own slots.
            if (finishOnDone) {
                composer.startReplaceGroup(1833703220);
                finishLabel = StringResources_androidKt.stringResource(R.string.perm_finish_button, composer);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1833867985);
                finishLabel = StringResources_androidKt.stringResource(R.string.perm_continue_anyway, composer);
                composer.endReplaceGroup();
            }
            ButtonStyle buttonStyle = ButtonStyle.PRIMARY;
            // finishOnDone is a primitive, so composer.changed compares it by value, while the two
            // objects are compared by instance.
            boolean finishInputsChanged = composer.changedInstance(preferencesManager) | composer.changed(finishOnDone);
            NavController navController = this.navController;
            boolean finishChanged = finishInputsChanged | composer.changedInstance(navController);
            // The finish handler captures the preferences, finishOnDone and navController, and is
            // rebuilt when any of them changes.
            Object finishAction = composer.rememberedValue();
            if (finishChanged || finishAction == empty) {
                finishAction = new PermissionsStepAction(preferencesManager, finishOnDone, navController);
                composer.updateRememberedValue(finishAction);
            }
            // The button is drawn in both modes. Only its label and the captured finishOnDone
            // differ.
            UiComponents.AppButton(finishLabel, (Function0) finishAction, null, buttonStyle, true, null, false, composer, 27648, 228);
            // The missing-permissions warning and the why button appear only in continue-anyway
            // mode.
            if (!finishOnDone) {
                composer.startReplaceGroup(1834906578);
                // Recomputed from the context each time this block runs rather than remembered.
                List<String> missingCriticalPermissions =
                        PermissionsHelper.INSTANCE.getMissingCriticalPermissions(context);
                String missingText;
                if (!missingCriticalPermissions.isEmpty()) {
                    composer.startReplaceGroup(1835079682);
                    // Two format arguments are passed: the count and the names joined by ", ".
                    // With limit -1 nothing is truncated, so a list [A, B] gives 2 and "A, B".
                    missingText = StringResources_androidKt.stringResource(R.string.perm_missing_critical,
                            new Object[]{missingCriticalPermissions.size(),
                            CollectionsKt.joinToString(missingCriticalPermissions, ", ", "", "", -1, "...", null)}, composer);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(1835231427);
                    // When nothing critical is missing, a general some-features notice is shown
                    // instead.
                    missingText = StringResources_androidKt.stringResource(R.string.perm_missing_some_features, composer);
                    composer.endReplaceGroup();
                }
                TextStyle missingStyle = ((Typography) composer.consume(typographyLocal)).getBodySmall();
                long missingColor = AppColors.warningText;
                // Warning text has itemSpacing above it, no full-width modifier, the bodySmall
                // style and the warning color.
                TextKt.Text(missingText, PaddingKt.padding(modifierCompanion, 0.0f, itemSpacing, 0.0f, 0.0f),
                        missingColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, missingStyle, composer, 432, 0,
                        65528);
                SpacerKt.Spacer(SizeKt.height(modifierCompanion, sectionSpacing), composer);
                String whyLabel = StringResources_androidKt.stringResource(R.string.perm_why_button, composer);
                boolean whyChanged = composer.changedInstance(context);
                Object whyAction = composer.rememberedValue();
                if (whyChanged || whyAction == empty) {
                    // The why handler captures only the context, so it is rebuilt only when the
                    // context instance changes.
                    whyAction = new PermissionsRationaleAction(context, 3);
                    composer.updateRememberedValue(whyAction);
                }
                UiComponents.AppButton(whyLabel, (Function0) whyAction, null, buttonStyle, false, null, false,
                        composer, 3072, 244);
            } else {
                composer.startReplaceGroup(1813275894);
            }
            // Closes the optional group opened above in either branch. The endNode() that follows
            // closes the column node started by startReusableNode.
            composer.endReplaceGroup();
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        // Unit is returned because the Function2 contract requires an object result.
        return Unit.INSTANCE;
    }
}
