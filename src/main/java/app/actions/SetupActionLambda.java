/*
 * Provides one Function1 class whose behaviour is picked by constructor. The mode-0 constructor
 * makes a handler that takes a contact position and marks router setup as pending for the matching
 * contact. The mode-1 constructor makes a handler that takes a permission result map and, when
 * nothing was denied, sets the first state to true, clears the pending state and bumps the
 * counter. Both handlers return Unit.
 */
package app.actions;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import com.gartevo.icalledtwice.models.EmergencyContact;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SetupActionLambda implements Function1 {
    public final int mode;
    public final MutableState contactsState;
    public final MutableIntState refreshCounter;
    public final MutableState setupPending;

    /**
     * Sets mode 1. The int state comes third here but second in the mode-0 constructor, so callers
     * must pass arguments in the order of the overload they mean.
     */
    public SetupActionLambda(MutableState loadingState, MutableState scanState, MutableIntState retryCounter) {
        mode = 1;
        this.contactsState = loadingState;
        this.setupPending = scanState;
        this.refreshCounter = retryCounter;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (mode) {
            case 0:
                {
                    int position = (Integer) arg;
                    // A linear search in which the first contact with the position wins. If none
                    // matches, the result is null and no state changes.
                    Iterator iterator = ((List) contactsState.getValue()).iterator();
                    Object match;
                    do {
                        if (!iterator.hasNext()) {
                            match = null;
                            break;
                        }
                        match = iterator.next();
                    } while (((EmergencyContact) match).getPosition() != position);
                    EmergencyContact contact = (EmergencyContact) match;
                    // A contact is found but cannot set up the router: nothing changes.
                    if (contact != null && contact.canSetupRouter()) {
                        // The position itself is written into the counter, not an increment, and
                        // pending is then set to true.
                        this.refreshCounter.setIntValue(position);
                        Boolean pending = Boolean.TRUE;
                        setupPending.setValue(pending);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Map permissions = (Map) arg;
                    Iterable results = permissions.values();
                    // Continue only when every requested permission was granted.
                    allGranted: {
                        // An empty map skips the loop and falls through to the granted path, so no
                        // results count as all granted.
                        if (!(results instanceof Collection) || !((Collection) results).isEmpty()) {
                            Iterator iterator = results.iterator();
                            do {
                                if (!iterator.hasNext()) {
                                    break allGranted;
                                }
                            } while ((Boolean) iterator.next());
                            // Reached as soon as a false value appears; for example, {A=true,
                            // B=false} returns here with no state changes.
                            return Unit.INSTANCE;
                        }
                    }
                    Boolean granted = Boolean.TRUE;
                    contactsState.setValue(granted);
                    setupPending.setValue(null);
                    MutableIntState refreshCounter = this.refreshCounter;
                    // The counter goes up by one, for example from 2 to 3.
                    refreshCounter.setIntValue(refreshCounter.getIntValue() + 1);
                    return Unit.INSTANCE;
                }
        }
    }

    public SetupActionLambda(MutableState contactsState, MutableIntState refreshCounter, MutableState setupPending) {
        mode = 0;
        this.contactsState = contactsState;
        this.refreshCounter = refreshCounter;
        this.setupPending = setupPending;
    }
}
