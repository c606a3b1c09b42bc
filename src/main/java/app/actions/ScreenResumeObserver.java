/*
 * Keeps eight permission flags in step with the system by recomputing all of them each time the
 * observed lifecycle reaches ON_RESUME, such as after the user comes back from another app.
 */
package app.actions;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.gartevo.icalledtwice.ui.screens.AppScreensKt;

public final class ScreenResumeObserver implements LifecycleEventObserver {
    public final Context context;
    public final MutableState hasContactsPermission;
    public final MutableState hasEmergencyCallPermission;
    public final MutableState hasAnswerCallsPermission;
    public final MutableState hasOverlayPermission;
    public final MutableState hasPhoneStatePermission;
    public final MutableState hasPostNotificationsPermission;
    public final MutableState hasReceiveSmsPermission;
    public final MutableState hasSendSmsPermission;

    /**
     * The parameter order differs from the order in which the fields are declared. Callers must
     * pass the states in parameter order, which is also the order forwarded to
     * updateBasicPermissionStates.
     */
    public ScreenResumeObserver(
        Context context,
        MutableState hasOverlayPermission,
        MutableState hasEmergencyCallPermission,
        MutableState hasAnswerCallsPermission,
        MutableState hasPhoneStatePermission,
        MutableState hasPostNotificationsPermission,
        MutableState hasContactsPermission,
        MutableState hasSendSmsPermission,
        MutableState hasReceiveSmsPermission
    ) {
        this.context = context;
        this.hasOverlayPermission = hasOverlayPermission;
        this.hasEmergencyCallPermission = hasEmergencyCallPermission;
        this.hasAnswerCallsPermission = hasAnswerCallsPermission;
        this.hasPhoneStatePermission = hasPhoneStatePermission;
        this.hasPostNotificationsPermission = hasPostNotificationsPermission;
        this.hasContactsPermission = hasContactsPermission;
        this.hasSendSmsPermission = hasSendSmsPermission;
        this.hasReceiveSmsPermission = hasReceiveSmsPermission;
    }

    // Refreshes the permission states whenever the screen comes back to the foreground.
    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Every other lifecycle event is ignored, so the states are refreshed only on resume and
        // never when the screen pauses or stops.
        if (event == Lifecycle.Event.ON_RESUME) {
            AppScreensKt.updateBasicPermissionStates(this.context, this.hasOverlayPermission, this.hasEmergencyCallPermission, this.hasAnswerCallsPermission, this.hasPhoneStatePermission, this.hasPostNotificationsPermission, this.hasContactsPermission, this.hasSendSmsPermission, this.hasReceiveSmsPermission);
        }
    }
}
