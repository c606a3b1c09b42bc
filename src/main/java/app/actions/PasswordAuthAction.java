/*
 * Handles the save and unlock buttons of the contact password screens as Function0 click actions,
 * reading the current text from Compose state holders at the moment of the click. Validation and
 * verification failures write a localized message into errorState and leave navigation alone.
 * Success either saves through PreferencesManager and pops the back stack, or navigates to a route
 * chosen from the destination. The destination field is shared between the two variants and holds
 * a different type in each.
 */
package app.actions;

import android.content.Context;
import android.util.Log;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.navigation.NavController;

import com.gartevo.icalledtwice.R;
import com.gartevo.icalledtwice.managers.PreferencesManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Click handlers of the contact password screens. Variant 0 saves a new contact password after
 * checking its length and confirmation; variant 1 checks the entered password and navigates on
 * success.
 */
public final class PasswordAuthAction implements Function0 {
    public final PreferencesManager preferences;
    public final String contactName;
    /**
     * Holds a String route for variant 1 and the confirmation MutableState for variant 0; invoke
     * casts it according to variant.
     */
    public final Object destination;
    public final NavController navController;
    public final Context context;
    public final MutableState passwordState;
    public final MutableState errorState;
    public final int variant;

    /**
     * Builds the verify-and-navigate action; destination may be null, which means go back on
     * success.
     */
    public PasswordAuthAction(PreferencesManager preferences, String contactName, String destination, NavController navController, Context context, MutableState passwordState, MutableState errorState) {
        this.preferences = preferences;
        this.contactName = contactName;
        this.destination = destination;
        this.navController = navController;
        this.context = context;
        this.passwordState = passwordState;
        this.errorState = errorState;
        this.variant = 1;
    }

    /**
     * Builds the save action. The confirmation state is stored in destination.
     */
    public PasswordAuthAction(Context context, PreferencesManager preferences, String contactName, NavController navController, MutableState passwordState, MutableState errorState, MutableState confirmPasswordState) {
        this.context = context;
        this.preferences = preferences;
        this.contactName = contactName;
        this.navController = navController;
        this.passwordState = passwordState;
        this.errorState = errorState;
        this.destination = confirmPasswordState;
        this.variant = 0;
    }

    @Override
    public final Object invoke() {
        if (variant == 0) {
            // Requires a password of at least 8 characters and a matching confirmation before saving
            State confirmPasswordState = (MutableState) destination;
            State password = passwordState;
            // A 7-character password sets the length error and never reaches the confirmation
            // check. An 8-character password moves on to the match test.
            if (((String) password.getValue()).length() < 8) {
                String errorLength = context.getString(R.string.password_contact_error_length);
                Intrinsics.checkNotNullExpressionValue(errorLength, "getString(...)");
                errorState.setValue(errorLength);
            } else if (!Intrinsics.areEqual((String) password.getValue(), (String) confirmPasswordState.getValue())) {
                String errorMismatch = context.getString(R.string.password_contact_error_mismatch);
                Intrinsics.checkNotNullExpressionValue(errorMismatch, "getString(...)");
                errorState.setValue(errorMismatch);
            } else {
                String newPassword = (String) password.getValue();
                // Save the password for the contact
                preferences.setContactPassword(contactName, newPassword);
                // Leaves the screen only after the password has been saved.
                navController.popBackStack();
            }
            return Unit.INSTANCE;
        } else {
            String destinationRoute = (String) destination;
            String accountKey = contactName;
            // A missing contact name falls back to "contact1" before the key lookup.
            if (accountKey == null) {
                accountKey = "contact1";
            }
            String contactKey = preferences.getContactKey(accountKey);

            State password = passwordState;
            // Verification runs before the blank test, so it is called even for an empty entry.
            boolean verified = preferences.verifyContactAccess(contactKey, (String) password.getValue());

            // Only a non-blank, verified password allows navigation
            if (StringsKt.isBlank((String) password.getValue()) || !verified) {
                // Failed authentication - keep them on this screen
                Log.w("PasswordAuthScreen", "SECURITY: Failed authentication attempt for " + contactKey + ", destination: " + (destinationRoute == null ? "back" : destinationRoute));
                // The entered password is left in place; only the error text changes.
                errorState.setValue(context.getString(R.string.password_auth_incorrect));
            } else {
                // Success - navigate
                if (Intrinsics.areEqual(destinationRoute, "router_scan")) {
                    // For setup flow, include the contact key in the navigation route
                    navController.navigate("router_scan?who=" + contactKey, new app.setup.navigation.NavigationLambda(13));
                } else if (Intrinsics.areEqual(destinationRoute, "parent_settings")) {
                    // For parent settings, go to setup flow
                    navController.navigate("parent_setup", new app.setup.navigation.NavigationLambda(14));
                } else if (destinationRoute != null) {
                    navController.navigate(destinationRoute, new app.setup.navigation.NavigationLambda(15));
                } else {
                    // Go back to previous screen
                    navController.popBackStack();
                }
            }
            return Unit.INSTANCE;
        }
    }
}
