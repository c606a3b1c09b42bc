package app.actions;

import android.content.Context;

import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.material3.TextKt;
import androidx.compose.ui.Modifier;

import callbacks.ClickAction;
import com.gartevo.icalledtwice.R;
import com.gartevo.icalledtwice.managers.PreferencesManager;
import com.gartevo.icalledtwice.models.EmergencyContact;
import com.gartevo.icalledtwice.router.RouterBrand;
import com.gartevo.icalledtwice.services.CallMonitorService;
import com.gartevo.icalledtwice.ui.components.ButtonStyle;
import com.gartevo.icalledtwice.ui.screens.UnifiedTextField;
import components.UiComponents;
import theme.AppColors;
import theme.Dimens;

import java.util.List;

/**
 * Content of three cards: the device administrator notice, the emergency contacts list and the
 * router details. Which one is drawn is selected by {@link #variant}.
 */
public final class CardContent3 implements ua.f_2 {
    /**
     * Constructor arguments are stored untyped and cast per variant in d. Variant 0 reads them as
     * context and three state holders, variant 1 as context, contacts, click callback and
     * preferences, other values as brand, status message, admin URL and description.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int variant;

    /**
     * The variant argument picks the card that d draws. 0 is the device administrator notice, 1
     * the emergency contacts list and any other value the router details. The arguments must match
     * the casts of that variant, or d throws ClassCastException.
     */
    public CardContent3(Object first, Object second, Object third, Object fourth, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object d(Object any, Object composer, Object changed) {
        if (variant == 0) {
            // ZONE: DISABLE STEP CARD
            Context context = (Context) first;
            q0.w0_2 showDeviceAdminSettings = (q0.w0_2) second;
            q0.w0_2 reenableToastShown = (q0.w0_2) third;
            q0.w0_2 snoozeStartTime = (q0.w0_2) fourth;
            z.h_2 ScreenScaffold = (z.h_2) any;
            q0.p_2 $composer = (q0.p_2) composer;
            int $changed = (Integer) changed;
            va.g_2.e("$this$Card", ScreenScaffold);
            // When bit 0 is clear and bits 0 and 4 give exactly 16, the composer may skip. The
            // body is then not emitted at all.
            if (!$composer.N($changed & 1, ($changed & 17) != 16)) {
                $composer.Q();
            } else {
                Modifier LyftInputBox = androidx.compose.foundation.layout.h_2.e(c1.l_2.a, Dimens.spacingLarge);
                c1.h_2 LyftStatusIndicator = c1.c_2.x;
                androidx.compose.foundation.layout.e_2 LyftStrokeShape = ColumnKt.a(androidx.compose.foundation.layout.a_2.c, LyftStatusIndicator, $composer, 48);
                int LyftAmbientGlow = Long.hashCode($composer.T);
                q0.h1_2 linkifyState = $composer.l();
                Modifier LyftDatePickerBox = androidx.compose.ui.b_2.c(LyftInputBox, $composer);
                z1.d_2.j_2.getClass();
                ua.a_2 $composer2 = androidx.compose.ui.node.d_2.b;
                // The node setup below runs in fixed order: start, create or reuse, set policy,
                // locals, hash, then modifier. The closing p(true) after the buttons ends this
                // group, so the two calls must stay paired.
                $composer.Y();
                if ($composer.S) {
                    $composer.k($composer2);
                } else {
                    $composer.i0();
                }
                q0.w_2.s(LyftStrokeShape, $composer, androidx.compose.ui.node.d_2.e);
                q0.w_2.s(linkifyState, $composer, androidx.compose.ui.node.d_2.d);
                ua.e_2 LyftSurface = androidx.compose.ui.node.d_2.f;
                // The composite hash is written only on first insertion or when the stored value
                // differs, which avoids a write on every recomposition.
                if ($composer.S || !va.g_2.a($composer.K(), LyftAmbientGlow)) {
                    a2.a0_2.x(LyftAmbientGlow, $composer, LyftAmbientGlow, LyftSurface);
                }
                q0.w_2.s(LyftDatePickerBox, $composer, androidx.compose.ui.node.d_2.c);
                TextKt.b("Device Administrator Active", androidx.compose.foundation.layout.h_2.h(c1.l_2.a, 0.0f, 0.0f, 0.0f, Dimens.spacingSmall, 7), AppColors.primary, 0L, m2.k.p, 0L, null, null, 0L, 0, false, 0, 0, null, $composer, 197046, 0, 131032);
                TextKt.b("Please disable \"I Called Twice\" in Device Administrator settings to continue.", androidx.compose.foundation.layout.h_2.h(c1.l_2.a, 0.0f, 0.0f, 0.0f, Dimens.spacingMedium, 7), AppColors.secondary, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, $composer, 438, 0, 131064);
                // Remembered click handler, recreated when the context changes
                boolean contextChanged = $composer.h(context);
                Object openSettingsAction = $composer.K();
                q0.s0_2 empty = q0.k.a;
                // The settings action is rebuilt when the context differs from the last
                // composition. Otherwise the stored instance is reused, so the button keeps a
                // stable lambda.
                if (contextChanged || openSettingsAction == empty) {
                    openSettingsAction = new ClickAction(2, context, showDeviceAdminSettings);
                    $composer.f0(openSettingsAction);
                }
                UiComponents.AppButton("Open Device Admin Settings", (ua.a_2) openSettingsAction, null, null, false, null, false, $composer, 6, 252);
                z.b_2.a(androidx.compose.foundation.layout.m_2.d(c1.l_2.a, Dimens.spacingSmall), $composer);
                Object LyftFlatField = $composer.K();
                // Nothing is checked for this handler, so it is created once and kept for the life
                // of this slot. Later changes to the state holders passed in are not seen.
                if (LyftFlatField == empty) {
                    LyftFlatField = new UnifiedTextField(0, reenableToastShown, snoozeStartTime);
                    $composer.f0(LyftFlatField);
                }
                UiComponents.AppButton("I've Disabled It", (ua.a_2) LyftFlatField, null, ButtonStyle.PRIMARY, false, null, false, $composer, 3126, 244);
                $composer.p(true);
            }
            return ha.g_2.a;
        } else if (variant == 1) {
            // ZONE: EMERGENCY CONTACTS CARD
            List contacts = (List) second;
            Context context = (Context) first;
            ua.c_2 onContactClick = (ua.c_2) third;
            PreferencesManager preferences = (PreferencesManager) fourth;
            z.h_2 ScreenScaffold = (z.h_2) any;
            q0.p_2 $composer = (q0.p_2) composer;
            int $changed = (Integer) changed;
            c1.h_2 LyftSettingsRow = c1.c_2.w;
            va.g_2.e("$this$Card", ScreenScaffold);
            if (!$composer.N($changed & 1, ($changed & 17) != 16)) {
                $composer.Q();
            } else {
                Modifier LyftInputBox = androidx.compose.foundation.layout.h_2.e(c1.l_2.a, Dimens.spacingMedium);
                androidx.compose.foundation.layout.e_2 LyftStrokeShape = ColumnKt.a(androidx.compose.foundation.layout.a_2.c, LyftSettingsRow, $composer, 0);
                int LyftAmbientGlow = Long.hashCode($composer.T);
                q0.h1_2 linkifyState = $composer.l();
                Modifier LyftDatePickerBox = androidx.compose.ui.b_2.c(LyftInputBox, $composer);
                z1.d_2.j_2.getClass();
                ua.a_2 $composer2 = androidx.compose.ui.node.d_2.b;
                $composer.Y();
                if ($composer.S) {
                    $composer.k($composer2);
                } else {
                    $composer.i0();
                }
                q0.w_2.s(LyftStrokeShape, $composer, androidx.compose.ui.node.d_2.e);
                q0.w_2.s(linkifyState, $composer, androidx.compose.ui.node.d_2.d);
                ua.e_2 LyftSurface = androidx.compose.ui.node.d_2.f;
                if ($composer.S || !va.g_2.a($composer.K(), LyftAmbientGlow)) {
                    a2.a0_2.x(LyftAmbientGlow, $composer, LyftAmbientGlow, LyftSurface);
                }
                q0.w_2.s(LyftDatePickerBox, $composer, androidx.compose.ui.node.d_2.c);
                TextKt.b(a.a_2.i0(R.string.monitor_emergency_contacts_header, $composer), (Modifier) null, 0L, 0L, m2.k.p, 0L, null, null, 0L, 0, false, 0, 0, ((n0.e0_2) $composer.j(androidx.compose.material3.f0_2.a)).h, $composer, 196608, 0, 65502);
                z.b_2.a(androidx.compose.foundation.layout.m_2.d(c1.l_2.a, Dimens.spacingSmall), $composer);
                // This group wraps the loop. It is closed by the p(false) after the loop, before
                // the column's p(true).
                $composer.V(1372117154);
                int index = 0;
                for (Object obj : contacts) {
                    int nextIndex = index + 1;
                    // Index only counts up from zero, so a negative value means int overflow after
                    // more than Integer.MAX_VALUE items. That path throws instead of drawing.
                    if (index < 0) {
                        s1.c_2.Z();
                        throw null;
                    } else {
                        EmergencyContact emergencyContact = (EmergencyContact) obj;
                        // Every contact but the first gets a small spacer above it. Both branches
                        // open a group with its own key so the slot table stays aligned, and the
                        // p(false) just below closes either one.
                        if (index > 0) {
                            $composer.V(1377178509);
                            z.b_2.a(androidx.compose.foundation.layout.m_2.d(c1.l_2.a, Dimens.spacingSmall), $composer);
                        } else {
                            $composer.V(-281205378);
                        }
                        $composer.p(false);
                        androidx.compose.foundation.layout.e_2 LyftStrokeShape2 = ColumnKt.a(androidx.compose.foundation.layout.a_2.c, LyftSettingsRow, $composer, 0);
                        int LyftProgressTrack = Long.hashCode($composer.T);
                        q0.h1_2 LyftDefaultAvatar = $composer.l();
                        Modifier linkifyState2 = androidx.compose.ui.b_2.c(c1.l_2.a, $composer);
                        z1.d_2.j_2.getClass();
                        ua.a_2 $composer3 = androidx.compose.ui.node.d_2.b;
                        $composer.Y();
                        if ($composer.S) {
                            $composer.k($composer3);
                        } else {
                            $composer.i0();
                        }
                        q0.w_2.s(LyftStrokeShape2, $composer, androidx.compose.ui.node.d_2.e);
                        q0.w_2.s(LyftDefaultAvatar, $composer, androidx.compose.ui.node.d_2.d);
                        ua.e_2 LyftInputField = androidx.compose.ui.node.d_2.f;
                        if ($composer.S || !va.g_2.a($composer.K(), LyftProgressTrack)) {
                            a2.a0_2.x(LyftProgressTrack, $composer, LyftProgressTrack, LyftInputField);
                        }
                        q0.w_2.s(linkifyState2, $composer, androidx.compose.ui.node.d_2.c);
                        // Missed call count for this contact, only while the monitor service runs
                        CallMonitorService.Companion companion = CallMonitorService.Companion;
                        int missedCount = 0;
                        // While the service is stopped the count stays 0, so no suffix is shown.
                        if (companion.isServiceRunning()) {
                            missedCount = companion.getMissedCallCount(emergencyContact.getPhoneNumber());
                        }

                        // Append the missed call count to the button text when there is one
                        String contactName = emergencyContact.getDisplayName();
                        // With a count of 2 the name becomes the display name followed by the
                        // formatted suffix resource with 2 filled in. A count of 0 leaves the name
                        // as it is.
                        if (missedCount > 0) {
                            contactName = v.a_2.b(contactName, context.getString(R.string.monitor_missed_count_suffix, missedCount));
                        }

                        // Contact button; its click handler is remembered per contact and callback
                        boolean inputsChanged = $composer.h(emergencyContact) | $composer.f(onContactClick);
                        Object buttonZone = $composer.K();
                        if (inputsChanged || buttonZone == q0.k.a) {
                            buttonZone = new ClickAction(3, emergencyContact, onContactClick);
                            $composer.f0(buttonZone);
                        }
                        UiComponents.AppButton(contactName, (ua.a_2) buttonZone, null, ButtonStyle.PRIMARY, false, null, true, $composer, 12585984, 116);

                        // Show what triggers this contact
                        String triggerDescription = emergencyContact.getTriggerDescription(preferences);
                        TextKt.b(triggerDescription, androidx.compose.foundation.layout.h_2.h(c1.l_2.a, Dimens.spacingSmall, 4, 0.0f, 0.0f, 12), AppColors.tertiary, 0L, (m2.k) null, 0L, null, null, 0L, 0, false, 0, 0, ((n0.e0_2) $composer.j(androidx.compose.material3.f0_2.a)).l, $composer, 432, 0, 65528);
                        $composer.p(true);
                        index = nextIndex;
                    }
                }
                $composer.p(false);
                $composer.p(true);
            }
            return ha.g_2.a;
        } else {
            // ZONE: ROUTER PREVIEW CARD
            RouterBrand merchantCenter = (RouterBrand) first;
            String slaStatusMessage = (String) second;
            String adminUrl = (String) third;
            String description = (String) fourth;
            z.h_2 ScreenScaffold = (z.h_2) any;
            q0.p_2 $composer = (q0.p_2) composer;
            int $changed = (Integer) changed;
            va.g_2.e("$this$Card", ScreenScaffold);
            if (!$composer.N($changed & 1, ($changed & 17) != 16)) {
                $composer.Q();
            } else {
                Modifier LyftInputBox = androidx.compose.foundation.layout.h_2.e(c1.l_2.a, Dimens.spacingMedium);
                androidx.compose.foundation.layout.e_2 LyftStrokeShape = ColumnKt.a(androidx.compose.foundation.layout.a_2.c, c1.c_2.w, $composer, 0);
                int LyftAmbientGlow = Long.hashCode($composer.T);
                q0.h1_2 linkifyState = $composer.l();
                Modifier LyftDatePickerBox = androidx.compose.ui.b_2.c(LyftInputBox, $composer);
                z1.d_2.j_2.getClass();
                ua.a_2 $composer2 = androidx.compose.ui.node.d_2.b;
                $composer.Y();
                if ($composer.S) {
                    $composer.k($composer2);
                } else {
                    $composer.i0();
                }
                q0.w_2.s(LyftStrokeShape, $composer, androidx.compose.ui.node.d_2.e);
                q0.w_2.s(linkifyState, $composer, androidx.compose.ui.node.d_2.d);
                ua.e_2 LyftSurface = androidx.compose.ui.node.d_2.f;
                if ($composer.S || !va.g_2.a($composer.K(), LyftAmbientGlow)) {
                    a2.a0_2.x(LyftAmbientGlow, $composer, LyftAmbientGlow, LyftSurface);
                }
                q0.w_2.s(LyftDatePickerBox, $composer, androidx.compose.ui.node.d_2.c);
                // With a brand, the status message is shown, plus the admin URL when one is
                // present. Without a brand only the description is shown. Each branch opens its
                // own keyed group.
                if (merchantCenter != null) {
                    $composer.V(-1090584742);
                    q0.e2_2 LyftBalanceCopy = androidx.compose.material3.f0_2.a;
                    TextKt.b(slaStatusMessage, null, 0L, 0L, m2.k.n, 0L, null, null, 0L, 0, false, 0, 0, ((n0.e0_2) $composer.j(LyftBalanceCopy)).j, $composer, 196608, 0, 65502);
                    if (adminUrl != null) {
                        $composer.V(-1090253972);
                        String string = "Admin URL: ".concat(adminUrl);
                        i2.n0_2 k1 = ((n0.e0_2) $composer.j(LyftBalanceCopy)).k;
                        TextKt.b(string, androidx.compose.foundation.layout.h_2.h(c1.l_2.a, 0.0f, 4, 0.0f, 0.0f, 13), 0L, 0L, (m2.k) null, 0L, null, null, 0L, 0, false, 0, 0, k1, $composer, 48, 0, 65532);
                    } else {
                        // An empty keyed group keeps the slot layout the same when the URL is
                        // absent.
                        $composer.V(-1095104201);
                    }
                    $composer.p(false);
                    // The first call closes the URL group, the second the brand group.
                    $composer.p(false);
                } else {
                    $composer.V(-1089899084);
                    q0.e2_2 LyftBalanceCopy = androidx.compose.material3.f0_2.a;
                    TextKt.b(description, null, 0L, 0L, m2.k.n, 0L, null, null, 0L, 0, false, 0, 0, ((n0.e0_2) $composer.j(LyftBalanceCopy)).j, $composer, 196608, 0, 65502);
                    $composer.p(false);
                }
                $composer.p(true);
            }
            return ha.g_2.a;
        }
    }

    // Emergency contacts card
    public CardContent3(List contacts, Context context, ua.c_2 onContactClick, PreferencesManager preferences) {
        this.variant = 1;
        this.second = contacts;
        this.first = context;
        this.third = onContactClick;
        this.fourth = preferences;
    }
}
