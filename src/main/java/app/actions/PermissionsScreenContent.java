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
 * Permissions screen body. It shows a card per permission, two settings sliders and a finish or
 * continue button. Each grant flag is observable state, so a change recomposes the matching card.
 */
public final class PermissionsScreenContent implements Function2 {
    public final Activity activity;
    public final Context context;
    public final PreferencesManager preferences;

    /**
     * The ten state holders map in order to phone, SMS, contacts, location, background location,
     * notifications, device admin, overlay, screening and notification listener. Swapping them
     * mislabels the cards.
     */
    public PermissionsScreenContent(PreferencesManager preferencesManager, ActivityResultLauncher activityResultLauncher,
            Activity activity, Context context, ActivityResultLauncher activityResultLauncher2, ActivityResultLauncher activityResultLauncher3,
            boolean z, NavController navController, MutableState d2Var, MutableState d2Var2, MutableState d2Var3,
            MutableState d2Var4, MutableState d2Var5, MutableState d2Var6, MutableState d2Var7, MutableState d2Var8, MutableState d2Var9,
            MutableState d2Var10) {
        this.preferences = preferencesManager;
        this.requester = activityResultLauncher;
        this.activity = activity;
        this.context = context;
        this.deviceAdminLauncher = activityResultLauncher2;
        this.specialAccessLauncher = activityResultLauncher3;
        this.finishOnDone = z;
        this.navController = navController;
        this.phoneGranted = d2Var;
        this.smsGranted = d2Var2;
        this.contactsGranted = d2Var3;
        this.locationGranted = d2Var4;
        this.backgroundLocationGranted = d2Var5;
        this.notificationsGranted = d2Var6;
        this.deviceAdminGranted = d2Var7;
        this.overlayGranted = d2Var8;
        this.screeningGranted = d2Var9;
        this.notificationListenerGranted = d2Var10;
    }

    public final ActivityResultLauncher deviceAdminLauncher;
    public final ActivityResultLauncher specialAccessLauncher;
    public final boolean finishOnDone;
    public final NavController navController;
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
    public final ActivityResultLauncher requester;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int i = (Integer) obj2;
        // Skip check: when the flags show nothing changed and skipping is allowed, skipToGroupEnd keeps the
        // previous layout.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            Modifier modifierL = ScrollKt.verticalScroll(SizeKt.fillMaxSize(Modifier.Companion, 1.0f),
                    ScrollKt.rememberScrollState(0, composer, 0, 1), true, null, false);
            Arrangement.Horizontal arrangement = Arrangement.INSTANCE.getStart();
            float f = Dimens.itemSpacing;
            MeasurePolicy e_2VarA = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.spacedBy(f),
                    Alignment.Companion.getStart(), composer, 6);
            int i2 = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier modifierC = ComposedModifierKt.materializeModifier(composer, modifierL);
            Function0 function0 = ComposeUiNode.Companion.getConstructor();
            // Starts the column's layout node. A new node is created while inserting, otherwise
            // the existing one is reused. The final endNode() must close it.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(function0);
            } else {
                composer.useNode();
            }
            Updater.set(e_2VarA, composer, ComposeUiNode.Companion.getSetMeasurePolicy());
            Updater.set(currentCompositionLocalMap, composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 function2 = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The composite hash is rewritten only when inserting or when the stored value
            // differs, which avoids redundant slot writes.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), i2)) {
                ComposeHelpers.setCompositeKeyHash(i2, composer, i2, function2);
            }
            Updater.set(modifierC, composer, ComposeUiNode.Companion.getSetModifier());
            String strHeader = StringResources_androidKt.stringResource(R.string.perm_header_main, composer);
            long headerSize = TextUnitKt.getSp(16);
            FontWeight fontWeight = FontWeight.Companion.getBold();
            long headerColor = AppColors.headerText;
            Modifier.Companion modifierCompanion = Modifier.Companion;
            TextKt.Text(strHeader,
                    PaddingKt.padding(
                            SizeKt.fillMaxWidth(modifierCompanion, 1.0f), 0.0f, 0.0f, 0.0f, f),
                    headerColor, headerSize, fontWeight, 0L, null, new TextAlign(3), 0L, 0, false, 0, 0, null, composer,
                    200112, 0, 130512);
            String strDevice = StringResources_androidKt.stringResource(R.string.perm_your_device, new Object[]{PermissionVersionHelper.getDeviceName()}, composer);
            long deviceSize = TextUnitKt.getSp(12);
            long bodyColor = AppColors.bodyText;
            TextKt.Text(strDevice,
                    PaddingKt.padding(
                            SizeKt.fillMaxWidth(modifierCompanion, 1.0f), 0.0f, 0.0f, 0.0f, f),
                    bodyColor, deviceSize, null, 0L, null, new TextAlign(3), 0L, 0, false, 0, 0, null, composer, 3504, 0,
                    130544);
            String androidVersionInfo = PermissionVersionHelper.getAndroidVersion().displayName;
            int sdkInt = Build.VERSION.SDK_INT;
            String str;
            String str2;
            // Versions below Android 13 get an extra notice about what differs on them
            if (sdkInt < 30) {
                str = ". Some features work better on Android 11+.";
                str2 = "You're running " + androidVersionInfo + str;
            } else if (sdkInt >= 33) {
                str2 = null;
            } else {
                str = ". Notification permissions work automatically on your version.";
                str2 = "You're running " + androidVersionInfo + str;
            }
            if (str2 != null) {
                // Every startReplaceGroup(key) group must be closed by the single endReplaceGroup() below. Otherwise the
                // composer's group stack becomes unbalanced.
                composer.startReplaceGroup(1822416554);
                String strOldVersion = StringResources_androidKt.stringResource(R.string.perm_old_version_info, new Object[]{str2}, composer);
                long oldVersionSize = TextUnitKt.getSp(12);
                long warningColor = AppColors.warningText;
                TextKt.Text(strOldVersion,
                        PaddingKt.padding(
                                SizeKt.fillMaxWidth(modifierCompanion, 1.0f), 0.0f, 0.0f, 0.0f, f),
                        warningColor, oldVersionSize, null, 0L, null, new TextAlign(3), 0L, 0, false, 0, 0, null, composer,
                        3504, 0, 130544);
            } else {
                // The empty branches across this method share one key, so an absent optional block
                // opens an empty group of the same shape.
                composer.startReplaceGroup(1813275894);
            }
            composer.endReplaceGroup();
            String strGrantLater = StringResources_androidKt.stringResource(R.string.perm_grant_later, composer);
            long grantLaterSize = TextUnitKt.getSp(13);
            Modifier modifierFill = SizeKt.fillMaxWidth(modifierCompanion, 1.0f);
            float sectionSpacing = Dimens.sectionSpacing;
            TextKt.Text(strGrantLater,
                    PaddingKt.padding(modifierFill, 0.0f, 0.0f, 0.0f, sectionSpacing),
                    bodyColor, grantLaterSize, null, 0L, null, new TextAlign(3), 0L, 0, false, 0, 0, null, composer, 3504,
                    0, 130544);
            String strSafety = StringResources_androidKt.stringResource(R.string.perm_safety_promise, composer);
            long safetySize = TextUnitKt.getSp(13);
            TextKt.Text(strSafety,
                    PaddingKt.padding(
                            SizeKt.fillMaxWidth(modifierCompanion, 1.0f), 0.0f, 0.0f, 0.0f,
                            sectionSpacing),
                    bodyColor, safetySize, null, 0L, null, new TextAlign(3), 0L, 0, false, 0, 0, null, composer, 3504, 0,
                    130544);
            String strStringResource = StringResources_androidKt.stringResource(R.string.perm_phone_title, composer);
            String strStringResource2 = StringResources_androidKt.stringResource(R.string.perm_phone_desc, composer);
            boolean zBooleanValue = (Boolean) this.phoneGranted.getValue();
            PreferencesManager preferencesManager = this.preferences;
            boolean zH = composer.changedInstance(preferencesManager);
            ActivityResultLauncher activityResultLauncher = this.requester;
            boolean zH1 = zH | composer.changedInstance(activityResultLauncher);
            Object objK = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // Each action lambda is remembered and recreated only when one of its captured inputs
            // reports a change, or when the slot is still empty. The same pattern repeats for
            // every card below.
            if (zH1 || objK == empty) {
                // The last argument picks the behaviour inside PermissionTimestampAction. Phone
                // uses 1 and SMS uses 0, so the two must not be swapped.
                objK = new PermissionTimestampAction(preferencesManager, activityResultLauncher, 1);
                composer.updateRememberedValue(objK);
            }
            AppScreensKt.optionCard(strStringResource, strStringResource2, zBooleanValue, (Function0) objK, composer, 0);
            String strStringResource3 = StringResources_androidKt.stringResource(R.string.perm_sms_title, composer);
            String strStringResource4 = StringResources_androidKt.stringResource(R.string.perm_sms_desc, composer);
            boolean zBooleanValue2 = (Boolean) this.smsGranted.getValue();
            boolean zH2 = composer.changedInstance(preferencesManager) | composer.changedInstance(activityResultLauncher);
            Object objK2 = composer.rememberedValue();
            if (zH2 || objK2 == empty) {
                objK2 = new PermissionTimestampAction(preferencesManager, activityResultLauncher, 0);
                composer.updateRememberedValue(objK2);
            }
            AppScreensKt.optionCard(strStringResource3, strStringResource4, zBooleanValue2, (Function0) objK2, composer,
                    0);
            String strStringResource5 = StringResources_androidKt.stringResource(R.string.perm_contacts_title, composer);
            String strStringResource6 = StringResources_androidKt.stringResource(R.string.perm_contacts_desc, composer);
            boolean zBooleanValue3 = (Boolean) this.contactsGranted.getValue();
            boolean zH3 = composer.changedInstance(activityResultLauncher);
            Object objK3 = composer.rememberedValue();
            if (zH3 || objK3 == empty) {
                // The int tags select which request PermissionRequestAction issues: 0 for
                // contacts, 1 for location, 2 for background location, 3 for notifications and 4
                // for the notification listener.
                objK3 = new PermissionRequestAction(activityResultLauncher, 0);
                composer.updateRememberedValue(objK3);
            }
            AppScreensKt.optionCard(strStringResource5, strStringResource6, zBooleanValue3, (Function0) objK3, composer,
                    0);
            String strStringResource7 = StringResources_androidKt.stringResource(R.string.perm_location_title, composer);
            String strStringResource8 = StringResources_androidKt.stringResource(R.string.perm_location_desc_step1, composer);
            State d2Var = this.locationGranted;
            boolean zBooleanValue4 = (Boolean) d2Var.getValue();
            boolean zH4 = composer.changedInstance(activityResultLauncher);
            Object objK4 = composer.rememberedValue();
            if (zH4 || objK4 == empty) {
                objK4 = new PermissionRequestAction(activityResultLauncher, 1);
                composer.updateRememberedValue(objK4);
            }
            AppScreensKt.optionCard(strStringResource7, strStringResource8, zBooleanValue4, (Function0) objK4, composer,
                    0);
            // Step 2 appears only after foreground location is granted and while background
            // location is still missing. Once it is granted the card disappears.
            if ((Boolean) d2Var.getValue() && !(Boolean) this.backgroundLocationGranted.getValue()) {
                composer.startReplaceGroup(1825728749);
                String strStringResource9 = StringResources_androidKt.stringResource(R.string.perm_location_desc_step2, composer);
                boolean zH5 = composer.changedInstance(activityResultLauncher);
                Object objK5 = composer.rememberedValue();
                if (zH5 || objK5 == empty) {
                    objK5 = new PermissionRequestAction(activityResultLauncher, 2);
                    composer.updateRememberedValue(objK5);
                }
                AppScreensKt.optionCard("Background Location (Step 2)", strStringResource9, false, (Function0) objK5,
                        composer, 390);
            } else {
                composer.startReplaceGroup(1813275894);
            }
            composer.endReplaceGroup();
            // The notification card exists only from SDK 33 on. Both paths close their group here,
            // so the later endReplaceGroup() calls stay balanced.
            if (sdkInt >= 33) {
                composer.startReplaceGroup(1826258880);
                String strStringResource10 = StringResources_androidKt.stringResource(R.string.perm_notif_title, composer);
                String androidVersionInfo2 = PermissionVersionHelper.getAndroidVersion().displayName;
                String str4;
                String str5;
                if (sdkInt >= 33) {
                    str4 = "Starting in ";
                    str5 = ", apps must request permission to show notifications. Required for lockdown alerts and emergency notifications.";
                } else {
                    str4 = "Notifications work automatically on your Android version (";
                    str5 = ").";
                }
                String str6 = str4 + androidVersionInfo2 + str5;
                boolean zBooleanValue5 = (Boolean) this.notificationsGranted.getValue();
                boolean zH6 = composer.changedInstance(activityResultLauncher);
                Object objK6 = composer.rememberedValue();
                if (zH6 || objK6 == empty) {
                    objK6 = new PermissionRequestAction(activityResultLauncher, 3);
                    composer.updateRememberedValue(objK6);
                }
                AppScreensKt.optionCard(strStringResource10, str6, zBooleanValue5, (Function0) objK6, composer, 0);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1813275894);
                composer.endReplaceGroup();
            }
            String strStringResource11 = StringResources_androidKt.stringResource(R.string.perm_admin_title, composer);
            PermissionVersionHelper.AndroidVersion version = PermissionVersionHelper.getAndroidVersion();
            // SDK 34 and above get version-specific admin text, and older versions get the generic
            // wording.
            String str7 = sdkInt >= 34
                    ? "On " + version.displayName
                    + ", Device Admin prevents uninstall during lockdown. Can be disabled from Settings with parent PIN."
                    : "Device Admin prevents app uninstall during emergency lockdown. Optional but recommended for protection.";
            boolean zBooleanValue6 = (Boolean) this.deviceAdminGranted.getValue();
            Activity activity = this.activity;
            boolean zH7 = composer.changedInstance(activity);
            Context context = this.context;
            boolean zH8 = zH7 | composer.changedInstance(context);
            ActivityResultLauncher activityResultLauncher2 = this.deviceAdminLauncher;
            boolean zH9 = zH8 | composer.changedInstance(activityResultLauncher2);
            Object objK7 = composer.rememberedValue();
            if (zH9 || objK7 == empty) {
                // LockdownTask tag 1 handles the device admin request through its own launcher.
                // Tag 2 below handles the screening role through the special access launcher.
                objK7 = new LockdownTask(activity, context, activityResultLauncher2, 1);
                composer.updateRememberedValue(objK7);
            }
            AppScreensKt.optionCard(strStringResource11, str7, zBooleanValue6, (Function0) objK7, composer, 0);
            String strStringResource12 = StringResources_androidKt.stringResource(R.string.perm_overlay_title, composer);
            String strStringResource13 = StringResources_androidKt.stringResource(R.string.perm_overlay_desc, composer);
            boolean zBooleanValue7 = (Boolean) this.overlayGranted.getValue();
            boolean zH10 = composer.changedInstance(context);
            ActivityResultLauncher activityResultLauncher3 = this.specialAccessLauncher;
            boolean zH11 = zH10 | composer.changedInstance(activityResultLauncher3);
            Object objK8 = composer.rememberedValue();
            if (zH11 || objK8 == empty) {
                objK8 = new PermissionsStepAction(6, context, activityResultLauncher3);
                composer.updateRememberedValue(objK8);
            }
            AppScreensKt.optionCard(strStringResource12, strStringResource13, zBooleanValue7, (Function0) objK8, composer,
                    0);
            String strStringResource14 = StringResources_androidKt.stringResource(R.string.perm_screening_title, composer);
            String strStringResource15 = "Your device (" + PermissionVersionHelper.getAndroidVersion().displayName + ") supports Call Screening role for detecting missed calls.";
            boolean zBooleanValue8 = (Boolean) this.screeningGranted.getValue();
            // The screening action captures context, preferences and the special access launcher,
            // so a change to any of the three rebuilds it.
            boolean zH12 = composer.changedInstance(context) | composer.changedInstance(preferencesManager) | composer.changedInstance(activityResultLauncher3);
            Object objK9 = composer.rememberedValue();
            if (zH12 || objK9 == empty) {
                objK9 = new LockdownTask(context, preferencesManager, activityResultLauncher3, 2);
                composer.updateRememberedValue(objK9);
            }
            AppScreensKt.optionCard(strStringResource14, strStringResource15, zBooleanValue8, (Function0) objK9, composer,
                    0);
            String strCallLogNote = StringResources_androidKt.stringResource(R.string.perm_call_log_note, composer);
            CompositionLocal typographyLocal = TypographyKt.getLocalTypography();
            TextStyle noteStyle = ((Typography) composer.consume(typographyLocal)).getBodySmall();
            TextKt.Text(strCallLogNote,
                    PaddingKt.padding(
                            SizeKt.fillMaxWidth(modifierCompanion, 1.0f), sectionSpacing, f),
                    bodyColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, noteStyle, composer, 432, 0, 65528);
            String strStringResource16 = StringResources_androidKt.stringResource(R.string.perm_notif_listener_title, composer);
            String strStringResource17 = StringResources_androidKt.stringResource(R.string.perm_notif_listener_desc, composer);
            boolean zBooleanValue9 = (Boolean) this.notificationListenerGranted.getValue();
            boolean zH13 = composer.changedInstance(activityResultLauncher3);
            Object objK10 = composer.rememberedValue();
            if (zH13 || objK10 == empty) {
                objK10 = new PermissionRequestAction(activityResultLauncher3, 4);
                composer.updateRememberedValue(objK10);
            }
            AppScreensKt.optionCard(strStringResource16, strStringResource17, zBooleanValue9, (Function0) objK10,
                    composer, 0);
            SpacerKt.Spacer(SizeKt.height(modifierCompanion, sectionSpacing), composer);
            String strSettingsHeader = StringResources_androidKt.stringResource(R.string.perm_settings_header, composer);
            long settingsHeaderSize = TextUnitKt.getSp(16);
            TextKt.Text(strSettingsHeader,
                    PaddingKt.padding(
                            SizeKt.fillMaxWidth(modifierCompanion, 1.0f), 0.0f, 0.0f, 0.0f, f),
                    headerColor, settingsHeaderSize, fontWeight, 0L, null, new TextAlign(3), 0L, 0, false, 0, 0, null,
                    composer, 200112, 0, 130512);
            String strStringResource18 = StringResources_androidKt.stringResource(R.string.perm_lockdown_trigger_title, composer);
            String strStringResource19 = StringResources_androidKt.stringResource(R.string.perm_lockdown_trigger_desc, composer);
            int missedCallThreshold = preferencesManager.getMissedCallThreshold();
            // The threshold slider spans 1 to 5. With 3 steps the stops are 1, 2, 3, 4 and 5, so
            // every stop is a whole number.
            ClosedFloatingPointRange a_2Var = RangesKt.rangeTo(1.0f, 5.0f);
            boolean zH14 = composer.changedInstance(preferencesManager);
            Object objK11 = composer.rememberedValue();
            if (zH14 || objK11 == empty) {
                // MissedCallThresholdAction tag 1 stores the threshold and tag 0 stores the
                // window. Swapping the tags writes to the wrong preference.
                objK11 = new MissedCallThresholdAction(preferencesManager, 1);
                composer.updateRememberedValue(objK11);
            }
            Function1 function1 = (Function1) objK11;
            boolean zH15 = composer.changedInstance(context);
            Object objK12 = composer.rememberedValue();
            if (zH15 || objK12 == empty) {
                objK12 = new MissedWindowAction(context, 1);
                composer.updateRememberedValue(objK12);
            }
            AppScreensKt.settingsCard(strStringResource18, strStringResource19, missedCallThreshold, a_2Var, 3,
                    function1, (Function1) objK12, composer, 24576);
            String strStringResource20 = StringResources_androidKt.stringResource(R.string.perm_time_window_title, composer);
            String strStringResource21 = StringResources_androidKt.stringResource(R.string.perm_time_window_desc, composer);
            int missedWindowMinutes = preferencesManager.getMissedWindowMinutes();
            // The window slider spans 1 to 15 minutes. With 13 steps there are 15 stops, one per
            // whole minute.
            ClosedFloatingPointRange a_2Var2 = RangesKt.rangeTo(1.0f, 15.0f);
            boolean zH16 = composer.changedInstance(preferencesManager);
            Object objK13 = composer.rememberedValue();
            if (zH16 || objK13 == empty) {
                objK13 = new MissedCallThresholdAction(preferencesManager, 0);
                composer.updateRememberedValue(objK13);
            }
            Function1 function12 = (Function1) objK13;
            boolean zH17 = composer.changedInstance(context);
            Object objK14 = composer.rememberedValue();
            if (zH17 || objK14 == empty) {
                objK14 = new MissedWindowAction(context, 0);
                composer.updateRememberedValue(objK14);
            }
            AppScreensKt.settingsCard(strStringResource20, strStringResource21, missedWindowMinutes, a_2Var2, 13,
                    function12, (Function1) objK14, composer, 24576);
            SpacerKt.Spacer(SizeKt.height(modifierCompanion, sectionSpacing), composer);
            boolean finishOnDone = this.finishOnDone;
            String str8;
            // The label depends only on finishOnDone. Each branch opens and closes its own group,
            // keyed differently, so the slot layout follows the mode.
            if (finishOnDone) {
                composer.startReplaceGroup(1833703220);
                str8 = StringResources_androidKt.stringResource(R.string.perm_finish_button, composer);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1833867985);
                str8 = StringResources_androidKt.stringResource(R.string.perm_continue_anyway, composer);
                composer.endReplaceGroup();
            }
            ButtonStyle buttonStyle = ButtonStyle.PRIMARY;
            // The button action captures finishOnDone, so its change flag is included in the
            // remember check alongside the preferences and the NavController.
            boolean zH18 = composer.changedInstance(preferencesManager) | composer.changed(finishOnDone);
            NavController navController = this.navController;
            boolean zH19 = zH18 | composer.changedInstance(navController);
            Object objK16 = composer.rememberedValue();
            if (zH19 || objK16 == empty) {
                objK16 = new PermissionsStepAction(preferencesManager, finishOnDone, navController);
                composer.updateRememberedValue(objK16);
            }
            UiComponents.AppButton(str8, (Function0) objK16, null, buttonStyle, true, null, false, composer, 27648, 228);
            // The missing-permissions summary and the "why" button appear only in continue mode,
            // not when this screen finishes setup.
            if (!finishOnDone) {
                composer.startReplaceGroup(1834906578);
                List<String> missingCriticalPermissions =
                        PermissionsHelper.INSTANCE.getMissingCriticalPermissions(context);
                String strMissing;
                // A non-empty list shows its count and the joined names. An empty list falls back
                // to the generic reduced-features message.
                if (!missingCriticalPermissions.isEmpty()) {
                    composer.startReplaceGroup(1835079682);
                    strMissing = StringResources_androidKt.stringResource(R.string.perm_missing_critical,
                            new Object[]{missingCriticalPermissions.size(),
                            CollectionsKt.joinToString(missingCriticalPermissions, ", ", "", "", -1, "...", null)}, composer);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(1835231427);
                    strMissing = StringResources_androidKt.stringResource(R.string.perm_missing_some_features, composer);
                    composer.endReplaceGroup();
                }
                TextStyle missingStyle = ((Typography) composer.consume(typographyLocal)).getBodySmall();
                long missingColor = AppColors.warningText;
                TextKt.Text(strMissing, PaddingKt.padding(modifierCompanion, 0.0f, f, 0.0f, 0.0f),
                        missingColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, missingStyle, composer, 432, 0,
                        65528);
                SpacerKt.Spacer(SizeKt.height(modifierCompanion, sectionSpacing), composer);
                String strStringResource22 = StringResources_androidKt.stringResource(R.string.perm_why_button, composer);
                boolean zH20 = composer.changedInstance(context);
                Object objK17 = composer.rememberedValue();
                if (zH20 || objK17 == empty) {
                    objK17 = new ActionLambda(context, 3);
                    composer.updateRememberedValue(objK17);
                }
                UiComponents.AppButton(strStringResource22, (Function0) objK17, null, buttonStyle, false, null, false,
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
        return Unit.INSTANCE;
    }
}
