package app.actions;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.material3.TextKt;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavController;

import com.gartevo.icalledtwice.R;
import com.gartevo.icalledtwice.managers.PreferencesManager;
import com.gartevo.icalledtwice.ui.components.ButtonStyle;
import com.gartevo.icalledtwice.ui.screens.AppScreensKt;
import com.gartevo.icalledtwice.utils.PermissionVersionHelper$AndroidVersion;
import com.gartevo.icalledtwice.utils.PermissionsHelper;

import java.util.List;

import theme.AppColors;
import theme.Dimens;
import components.UiComponents;

/**
 * Permissions screen body. It shows a card per permission, two settings sliders and a finish or
 * continue button. Each grant flag is observable state, so a change recomposes the matching card.
 */
public final class PermissionsScreenContent implements ua.e_2 {
    public final Activity activity;
    public final Context context;
    public final PreferencesManager preferences;

    /**
     * The ten state holders map in order to phone, SMS, contacts, location, background location,
     * notifications, device admin, overlay, screening and notification listener. Swapping them
     * mislabels the cards.
     */
    public PermissionsScreenContent(PreferencesManager preferencesManager, d.i_2 activityResultLauncher,
            Activity activity, Context context, d.i_2 activityResultLauncher2, d.i_2 activityResultLauncher3,
            boolean z, NavController navController, q0.w0_2 d2Var, q0.w0_2 d2Var2, q0.w0_2 d2Var3,
            q0.w0_2 d2Var4, q0.w0_2 d2Var5, q0.w0_2 d2Var6, q0.w0_2 d2Var7, q0.w0_2 d2Var8, q0.w0_2 d2Var9,
            q0.w0_2 d2Var10) {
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

    public final d.i_2 deviceAdminLauncher;
    public final d.i_2 specialAccessLauncher;
    public final boolean finishOnDone;
    public final NavController navController;
    public final q0.w0_2 phoneGranted;
    public final q0.w0_2 smsGranted;
    public final q0.w0_2 contactsGranted;
    public final q0.w0_2 locationGranted;
    public final q0.w0_2 backgroundLocationGranted;
    public final q0.w0_2 notificationsGranted;
    public final q0.w0_2 deviceAdminGranted;
    public final q0.w0_2 overlayGranted;
    public final q0.w0_2 screeningGranted;
    public final q0.w0_2 notificationListenerGranted;
    public final d.i_2 requester;

    @Override
    public final Object g(Object obj, Object obj2) {
        q0.p_2 composer = (q0.p_2) obj;
        int i = (Integer) obj2;
        // Skip check: when the flags show nothing changed and skipping is allowed, Q keeps the
        // previous layout.
        if (composer.N(i & 1, (i & 3) != 2)) {
            Modifier modifierL = androidx.compose.foundation.c_2.l(androidx.compose.foundation.layout.m_2.b,
                    androidx.compose.foundation.c_2.k(composer));
            r7.f_2 arrangement = androidx.compose.foundation.layout.a_2.a;
            float f = Dimens.itemSpacing;
            androidx.compose.foundation.layout.e_2 e_2VarA = ColumnKt.a(androidx.compose.foundation.layout.a_2.g(f),
                    c1.c_2.w, composer, 6);
            int i2 = Long.hashCode(composer.T);
            q0.h1_2 currentCompositionLocalMap = composer.l();
            Modifier modifierC = androidx.compose.ui.b_2.c(modifierL, composer);
            z1.d_2.j_2.getClass();
            ua.a_2 function0 = androidx.compose.ui.node.d_2.b;
            // Starts the column's layout node. A new node is created while inserting, otherwise
            // the existing one is reused. The final p(true) must close it.
            composer.Y();
            if (composer.S) {
                composer.k(function0);
            } else {
                composer.i0();
            }
            q0.w_2.s(e_2VarA, composer, androidx.compose.ui.node.d_2.e);
            q0.w_2.s(currentCompositionLocalMap, composer, androidx.compose.ui.node.d_2.d);
            ua.e_2 function2 = androidx.compose.ui.node.d_2.f;
            // The composite hash is rewritten only when inserting or when the stored value
            // differs, which avoids redundant slot writes.
            if (composer.S || !va.g_2.a(composer.K(), i2)) {
                a2.a0_2.x(i2, composer, i2, function2);
            }
            q0.w_2.s(modifierC, composer, androidx.compose.ui.node.d_2.c);
            String strHeader = a.a_2.i0(R.string.perm_header_main, composer);
            long headerSize = r7.k.n(16);
            m2.k fontWeight = m2.k.p;
            long headerColor = AppColors.headerText;
            c1.l_2 modifierCompanion = c1.l_2.a;
            TextKt.b(strHeader,
                    androidx.compose.foundation.layout.h_2.h(
                            androidx.compose.foundation.layout.m_2.c(modifierCompanion, 1.0f), 0.0f, 0.0f, 0.0f, f, 7),
                    headerColor, headerSize, fontWeight, 0L, null, new t2.j(3), 0L, 0, false, 0, 0, null, composer,
                    200112, 0, 130512);
            String strDevice = a.a_2.j0(R.string.perm_your_device, new Object[]{s1.c_2.y()}, composer);
            long deviceSize = r7.k.n(12);
            long bodyColor = AppColors.bodyText;
            TextKt.b(strDevice,
                    androidx.compose.foundation.layout.h_2.h(
                            androidx.compose.foundation.layout.m_2.c(modifierCompanion, 1.0f), 0.0f, 0.0f, 0.0f, f, 7),
                    bodyColor, deviceSize, null, 0L, null, new t2.j(3), 0L, 0, false, 0, 0, null, composer, 3504, 0,
                    130544);
            String androidVersionInfo = s1.c_2.p().displayName;
            int sdkInt = Build.VERSION.SDK_INT;
            String str;
            String str2;
            // Versions below Android 13 get an extra notice about what differs on them
            if (sdkInt < 30) {
                str = ". Some features work better on Android 11+.";
                str2 = a2.a0_2.o("You're running ", androidVersionInfo, str);
            } else if (sdkInt >= 33) {
                str2 = null;
            } else {
                str = ". Notification permissions work automatically on your version.";
                str2 = a2.a0_2.o("You're running ", androidVersionInfo, str);
            }
            if (str2 != null) {
                // Every V(key) group must be closed by the single p(false) below. Otherwise the
                // composer's group stack becomes unbalanced.
                composer.V(1822416554);
                String strOldVersion = a.a_2.j0(R.string.perm_old_version_info, new Object[]{str2}, composer);
                long oldVersionSize = r7.k.n(12);
                long warningColor = AppColors.warningText;
                TextKt.b(strOldVersion,
                        androidx.compose.foundation.layout.h_2.h(
                                androidx.compose.foundation.layout.m_2.c(modifierCompanion, 1.0f), 0.0f, 0.0f, 0.0f, f,
                                7),
                        warningColor, oldVersionSize, null, 0L, null, new t2.j(3), 0L, 0, false, 0, 0, null, composer,
                        3504, 0, 130544);
            } else {
                // The empty branches across this method share one key, so an absent optional block
                // opens an empty group of the same shape.
                composer.V(1813275894);
            }
            composer.p(false);
            String strGrantLater = a.a_2.i0(R.string.perm_grant_later, composer);
            long grantLaterSize = r7.k.n(13);
            Modifier modifierFill = androidx.compose.foundation.layout.m_2.c(modifierCompanion, 1.0f);
            float sectionSpacing = Dimens.sectionSpacing;
            TextKt.b(strGrantLater,
                    androidx.compose.foundation.layout.h_2.h(modifierFill, 0.0f, 0.0f, 0.0f, sectionSpacing, 7),
                    bodyColor, grantLaterSize, null, 0L, null, new t2.j(3), 0L, 0, false, 0, 0, null, composer, 3504,
                    0, 130544);
            String strSafety = a.a_2.i0(R.string.perm_safety_promise, composer);
            long safetySize = r7.k.n(13);
            TextKt.b(strSafety,
                    androidx.compose.foundation.layout.h_2.h(
                            androidx.compose.foundation.layout.m_2.c(modifierCompanion, 1.0f), 0.0f, 0.0f, 0.0f,
                            sectionSpacing, 7),
                    bodyColor, safetySize, null, 0L, null, new t2.j(3), 0L, 0, false, 0, 0, null, composer, 3504, 0,
                    130544);
            String strStringResource = a.a_2.i0(R.string.perm_phone_title, composer);
            String strStringResource2 = a.a_2.i0(R.string.perm_phone_desc, composer);
            boolean zBooleanValue = (Boolean) this.phoneGranted.getValue();
            PreferencesManager preferencesManager = this.preferences;
            boolean zH = composer.h(preferencesManager);
            d.i_2 activityResultLauncher = this.requester;
            boolean zH1 = zH | composer.h(activityResultLauncher);
            Object objK = composer.K();
            q0.s0_2 empty = q0.k.a;
            // Each action lambda is remembered and recreated only when one of its captured inputs
            // reports a change, or when the slot is still empty. The same pattern repeats for
            // every card below.
            if (zH1 || objK == empty) {
                // The last argument picks the behaviour inside PermissionTimestampAction. Phone
                // uses 1 and SMS uses 0, so the two must not be swapped.
                objK = new PermissionTimestampAction(preferencesManager, activityResultLauncher, 1);
                composer.f0(objK);
            }
            AppScreensKt.optionCard(strStringResource, strStringResource2, zBooleanValue, (ua.a_2) objK, composer, 0);
            String strStringResource3 = a.a_2.i0(R.string.perm_sms_title, composer);
            String strStringResource4 = a.a_2.i0(R.string.perm_sms_desc, composer);
            boolean zBooleanValue2 = (Boolean) this.smsGranted.getValue();
            boolean zH2 = composer.h(preferencesManager) | composer.h(activityResultLauncher);
            Object objK2 = composer.K();
            if (zH2 || objK2 == empty) {
                objK2 = new PermissionTimestampAction(preferencesManager, activityResultLauncher, 0);
                composer.f0(objK2);
            }
            AppScreensKt.optionCard(strStringResource3, strStringResource4, zBooleanValue2, (ua.a_2) objK2, composer,
                    0);
            String strStringResource5 = a.a_2.i0(R.string.perm_contacts_title, composer);
            String strStringResource6 = a.a_2.i0(R.string.perm_contacts_desc, composer);
            boolean zBooleanValue3 = (Boolean) this.contactsGranted.getValue();
            boolean zH3 = composer.h(activityResultLauncher);
            Object objK3 = composer.K();
            if (zH3 || objK3 == empty) {
                // The int tags select which request PermissionRequestAction issues: 0 for
                // contacts, 1 for location, 2 for background location, 3 for notifications and 4
                // for the notification listener.
                objK3 = new PermissionRequestAction(activityResultLauncher, 0);
                composer.f0(objK3);
            }
            AppScreensKt.optionCard(strStringResource5, strStringResource6, zBooleanValue3, (ua.a_2) objK3, composer,
                    0);
            String strStringResource7 = a.a_2.i0(R.string.perm_location_title, composer);
            String strStringResource8 = a.a_2.i0(R.string.perm_location_desc_step1, composer);
            q0.d2 d2Var = this.locationGranted;
            boolean zBooleanValue4 = (Boolean) d2Var.getValue();
            boolean zH4 = composer.h(activityResultLauncher);
            Object objK4 = composer.K();
            if (zH4 || objK4 == empty) {
                objK4 = new PermissionRequestAction(activityResultLauncher, 1);
                composer.f0(objK4);
            }
            AppScreensKt.optionCard(strStringResource7, strStringResource8, zBooleanValue4, (ua.a_2) objK4, composer,
                    0);
            // Step 2 appears only after foreground location is granted and while background
            // location is still missing. Once it is granted the card disappears.
            if ((Boolean) d2Var.getValue() && !(Boolean) this.backgroundLocationGranted.getValue()) {
                composer.V(1825728749);
                String strStringResource9 = a.a_2.i0(R.string.perm_location_desc_step2, composer);
                boolean zH5 = composer.h(activityResultLauncher);
                Object objK5 = composer.K();
                if (zH5 || objK5 == empty) {
                    objK5 = new PermissionRequestAction(activityResultLauncher, 2);
                    composer.f0(objK5);
                }
                AppScreensKt.optionCard("Background Location (Step 2)", strStringResource9, false, (ua.a_2) objK5,
                        composer, 390);
            } else {
                composer.V(1813275894);
            }
            composer.p(false);
            // The notification card exists only from SDK 33 on. Both paths close their group here,
            // so the later p(false) calls stay balanced.
            if (sdkInt >= 33) {
                composer.V(1826258880);
                String strStringResource10 = a.a_2.i0(R.string.perm_notif_title, composer);
                String androidVersionInfo2 = s1.c_2.p().displayName;
                String str4;
                String str5;
                if (sdkInt >= 33) {
                    str4 = "Starting in ";
                    str5 = ", apps must request permission to show notifications. Required for lockdown alerts and emergency notifications.";
                } else {
                    str4 = "Notifications work automatically on your Android version (";
                    str5 = ").";
                }
                String str6 = a2.a0_2.o(str4, androidVersionInfo2, str5);
                boolean zBooleanValue5 = (Boolean) this.notificationsGranted.getValue();
                boolean zH6 = composer.h(activityResultLauncher);
                Object objK6 = composer.K();
                if (zH6 || objK6 == empty) {
                    objK6 = new PermissionRequestAction(activityResultLauncher, 3);
                    composer.f0(objK6);
                }
                AppScreensKt.optionCard(strStringResource10, str6, zBooleanValue5, (ua.a_2) objK6, composer, 0);
                composer.p(false);
            } else {
                composer.V(1813275894);
                composer.p(false);
            }
            String strStringResource11 = a.a_2.i0(R.string.perm_admin_title, composer);
            PermissionVersionHelper$AndroidVersion version = s1.c_2.p();
            // SDK 34 and above get version-specific admin text, and older versions get the generic
            // wording.
            String str7 = sdkInt >= 34
                    ? a2.a0_2.o("On ", version.displayName,
                    ", Device Admin prevents uninstall during lockdown. Can be disabled from Settings with parent PIN.")
                    : "Device Admin prevents app uninstall during emergency lockdown. Optional but recommended for protection.";
            boolean zBooleanValue6 = (Boolean) this.deviceAdminGranted.getValue();
            Activity activity = this.activity;
            boolean zH7 = composer.h(activity);
            Context context = this.context;
            boolean zH8 = zH7 | composer.h(context);
            d.i_2 activityResultLauncher2 = this.deviceAdminLauncher;
            boolean zH9 = zH8 | composer.h(activityResultLauncher2);
            Object objK7 = composer.K();
            if (zH9 || objK7 == empty) {
                // LockdownTask tag 1 handles the device admin request through its own launcher.
                // Tag 2 below handles the screening role through the special access launcher.
                objK7 = new LockdownTask(activity, context, activityResultLauncher2, 1);
                composer.f0(objK7);
            }
            AppScreensKt.optionCard(strStringResource11, str7, zBooleanValue6, (ua.a_2) objK7, composer, 0);
            String strStringResource12 = a.a_2.i0(R.string.perm_overlay_title, composer);
            String strStringResource13 = a.a_2.i0(R.string.perm_overlay_desc, composer);
            boolean zBooleanValue7 = (Boolean) this.overlayGranted.getValue();
            boolean zH10 = composer.h(context);
            d.i_2 activityResultLauncher3 = this.specialAccessLauncher;
            boolean zH11 = zH10 | composer.h(activityResultLauncher3);
            Object objK8 = composer.K();
            if (zH11 || objK8 == empty) {
                objK8 = new b1.c_2(6, context, activityResultLauncher3);
                composer.f0(objK8);
            }
            AppScreensKt.optionCard(strStringResource12, strStringResource13, zBooleanValue7, (ua.a_2) objK8, composer,
                    0);
            String strStringResource14 = a.a_2.i0(R.string.perm_screening_title, composer);
            String strStringResource15 = a2.a0_2.o("Your device (", s1.c_2.p().displayName,
                    ") supports Call Screening role for detecting missed calls.");
            boolean zBooleanValue8 = (Boolean) this.screeningGranted.getValue();
            // The screening action captures context, preferences and the special access launcher,
            // so a change to any of the three rebuilds it.
            boolean zH12 = composer.h(context) | composer.h(preferencesManager) | composer.h(activityResultLauncher3);
            Object objK9 = composer.K();
            if (zH12 || objK9 == empty) {
                objK9 = new LockdownTask(context, preferencesManager, activityResultLauncher3, 2);
                composer.f0(objK9);
            }
            AppScreensKt.optionCard(strStringResource14, strStringResource15, zBooleanValue8, (ua.a_2) objK9, composer,
                    0);
            String strCallLogNote = a.a_2.i0(R.string.perm_call_log_note, composer);
            q0.e2_2 typographyLocal = androidx.compose.material3.f0_2.a;
            i2.n0_2 noteStyle = ((n0.e0_2) composer.j(typographyLocal)).l;
            TextKt.b(strCallLogNote,
                    androidx.compose.foundation.layout.h_2.f(
                            androidx.compose.foundation.layout.m_2.c(modifierCompanion, 1.0f), sectionSpacing, f),
                    bodyColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, noteStyle, composer, 432, 0, 65528);
            String strStringResource16 = a.a_2.i0(R.string.perm_notif_listener_title, composer);
            String strStringResource17 = a.a_2.i0(R.string.perm_notif_listener_desc, composer);
            boolean zBooleanValue9 = (Boolean) this.notificationListenerGranted.getValue();
            boolean zH13 = composer.h(activityResultLauncher3);
            Object objK10 = composer.K();
            if (zH13 || objK10 == empty) {
                objK10 = new PermissionRequestAction(activityResultLauncher3, 4);
                composer.f0(objK10);
            }
            AppScreensKt.optionCard(strStringResource16, strStringResource17, zBooleanValue9, (ua.a_2) objK10,
                    composer, 0);
            z.b_2.a(androidx.compose.foundation.layout.m_2.d(modifierCompanion, sectionSpacing), composer);
            String strSettingsHeader = a.a_2.i0(R.string.perm_settings_header, composer);
            long settingsHeaderSize = r7.k.n(16);
            TextKt.b(strSettingsHeader,
                    androidx.compose.foundation.layout.h_2.h(
                            androidx.compose.foundation.layout.m_2.c(modifierCompanion, 1.0f), 0.0f, 0.0f, 0.0f, f, 7),
                    headerColor, settingsHeaderSize, fontWeight, 0L, null, new t2.j(3), 0L, 0, false, 0, 0, null,
                    composer, 200112, 0, 130512);
            String strStringResource18 = a.a_2.i0(R.string.perm_lockdown_trigger_title, composer);
            String strStringResource19 = a.a_2.i0(R.string.perm_lockdown_trigger_desc, composer);
            int missedCallThreshold = preferencesManager.getMissedCallThreshold();
            // The threshold slider spans 1 to 5. With 3 steps the stops are 1, 2, 3, 4 and 5, so
            // every stop is a whole number.
            ab.a_2 a_2Var = new ab.a_2(1.0f, 5.0f);
            boolean zH14 = composer.h(preferencesManager);
            Object objK11 = composer.K();
            if (zH14 || objK11 == empty) {
                // MissedCallThresholdAction tag 1 stores the threshold and tag 0 stores the
                // window. Swapping the tags writes to the wrong preference.
                objK11 = new MissedCallThresholdAction(preferencesManager, 1);
                composer.f0(objK11);
            }
            ua.c_2 function1 = (ua.c_2) objK11;
            boolean zH15 = composer.h(context);
            Object objK12 = composer.K();
            if (zH15 || objK12 == empty) {
                objK12 = new MissedWindowAction(context, 1);
                composer.f0(objK12);
            }
            AppScreensKt.settingsCard(strStringResource18, strStringResource19, missedCallThreshold, a_2Var, 3,
                    function1, (ua.c_2) objK12, composer, 24576);
            String strStringResource20 = a.a_2.i0(R.string.perm_time_window_title, composer);
            String strStringResource21 = a.a_2.i0(R.string.perm_time_window_desc, composer);
            int missedWindowMinutes = preferencesManager.getMissedWindowMinutes();
            // The window slider spans 1 to 15 minutes. With 13 steps there are 15 stops, one per
            // whole minute.
            ab.a_2 a_2Var2 = new ab.a_2(1.0f, 15.0f);
            boolean zH16 = composer.h(preferencesManager);
            Object objK13 = composer.K();
            if (zH16 || objK13 == empty) {
                objK13 = new MissedCallThresholdAction(preferencesManager, 0);
                composer.f0(objK13);
            }
            ua.c_2 function12 = (ua.c_2) objK13;
            boolean zH17 = composer.h(context);
            Object objK14 = composer.K();
            if (zH17 || objK14 == empty) {
                objK14 = new MissedWindowAction(context, 0);
                composer.f0(objK14);
            }
            AppScreensKt.settingsCard(strStringResource20, strStringResource21, missedWindowMinutes, a_2Var2, 13,
                    function12, (ua.c_2) objK14, composer, 24576);
            z.b_2.a(androidx.compose.foundation.layout.m_2.d(modifierCompanion, sectionSpacing), composer);
            boolean finishOnDone = this.finishOnDone;
            String str8;
            // The label depends only on finishOnDone. Each branch opens and closes its own group,
            // keyed differently, so the slot layout follows the mode.
            if (finishOnDone) {
                composer.V(1833703220);
                str8 = a.a_2.i0(R.string.perm_finish_button, composer);
                composer.p(false);
            } else {
                composer.V(1833867985);
                str8 = a.a_2.i0(R.string.perm_continue_anyway, composer);
                composer.p(false);
            }
            ButtonStyle buttonStyle = ButtonStyle.PRIMARY;
            // The button action captures finishOnDone, so its change flag is included in the
            // remember check alongside the preferences and the NavController.
            boolean zH18 = composer.h(preferencesManager) | composer.g(finishOnDone);
            NavController navController = this.navController;
            boolean zH19 = zH18 | composer.h(navController);
            Object objK16 = composer.K();
            if (zH19 || objK16 == empty) {
                objK16 = new b1.c_2(preferencesManager, finishOnDone, navController);
                composer.f0(objK16);
            }
            UiComponents.appButton(str8, (ua.a_2) objK16, null, buttonStyle, true, null, false, composer, 27648, 228);
            // The missing-permissions summary and the "why" button appear only in continue mode,
            // not when this screen finishes setup.
            if (!finishOnDone) {
                composer.V(1834906578);
                List<String> missingCriticalPermissions =
                        PermissionsHelper.INSTANCE.getMissingCriticalPermissions(context);
                String strMissing;
                // A non-empty list shows its count and the joined names. An empty list falls back
                // to the generic reduced-features message.
                if (!missingCriticalPermissions.isEmpty()) {
                    composer.V(1835079682);
                    strMissing = a.a_2.j0(R.string.perm_missing_critical,
                            new Object[]{missingCriticalPermissions.size(),
                            ia.l_2.q0(missingCriticalPermissions, null, null, null, null, 63)}, composer);
                    composer.p(false);
                } else {
                    composer.V(1835231427);
                    strMissing = a.a_2.i0(R.string.perm_missing_some_features, composer);
                    composer.p(false);
                }
                i2.n0_2 missingStyle = ((n0.e0_2) composer.j(typographyLocal)).l;
                long missingColor = AppColors.warningText;
                TextKt.b(strMissing, androidx.compose.foundation.layout.h_2.h(modifierCompanion, 0.0f, f, 0.0f, 0.0f, 13),
                        missingColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, missingStyle, composer, 432, 0,
                        65528);
                z.b_2.a(androidx.compose.foundation.layout.m_2.d(modifierCompanion, sectionSpacing), composer);
                String strStringResource22 = a.a_2.i0(R.string.perm_why_button, composer);
                boolean zH20 = composer.h(context);
                Object objK17 = composer.K();
                if (zH20 || objK17 == empty) {
                    objK17 = new ActionLambda(context, 3);
                    composer.f0(objK17);
                }
                UiComponents.appButton(strStringResource22, (ua.a_2) objK17, null, buttonStyle, false, null, false,
                        composer, 3072, 244);
            } else {
                composer.V(1813275894);
            }
            // Closes the optional group opened above in either branch. The p(true) that follows
            // closes the column node started by Y.
            composer.p(false);
            composer.p(true);
        } else {
            composer.Q();
        }
        return ha.g_2.a;
    }
}
