package app.actions;

import com.gartevo.icalledtwice.models.EmergencyContact;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Serves two callbacks chosen by mode. Mode 0 handles a contact position click; mode 1 handles a
 * permission request result map.
 */
public final class SetupActionLambda implements ua.c_2 {
    public final int mode;
    public final q0.w0_2 contactsState;
    public final q0.b1_2 refreshCounter;
    public final q0.w0_2 setupPending;

    /**
     * This constructor sets mode 1; the other constructor, with the reordered parameter list, sets
     * mode 0.
     */
    public SetupActionLambda(q0.w0_2 contactsState, q0.w0_2 setupPending, q0.b1_2 refreshCounter) {
        mode = 1;
        this.contactsState = contactsState;
        this.setupPending = setupPending;
        this.refreshCounter = refreshCounter;
    }

    @Override
    public final Object h(Object o) {
        switch (mode) {
            case 0:
                {
                    int position = (Integer) o;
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
                    // Router setup starts only for an existing contact that allows it. The
                    // position is stored in refreshCounter and the pending flag is raised.
                    if (contact != null && contact.canSetupRouter()) {
                        this.refreshCounter.h(position);
                        Boolean pending = Boolean.TRUE;
                        setupPending.setValue(pending);
                    }
                    return ha.g_2.a;
                }
            default:
                {
                    Map permissions = (Map) o;
                    Iterable results = permissions.values();
                    // Continue only when every requested permission was granted.
                    allGranted: {
                        // An empty result map counts as all granted. A single false value returns
                        // early with no state change.
                        if (!(results instanceof Collection) || !((Collection) results).isEmpty()) {
                            Iterator iterator = results.iterator();
                            do {
                                if (!iterator.hasNext()) {
                                    break allGranted;
                                }
                            } while ((Boolean) iterator.next());
                            return ha.g_2.a;
                        }
                    }
                    Boolean granted = Boolean.TRUE;
                    contactsState.setValue(granted);
                    setupPending.setValue(null);
                    q0.b1_2 refreshCounter = this.refreshCounter;
                    // Bumping the counter after clearing the pending flag signals observers to
                    // refresh.
                    refreshCounter.h(refreshCounter.g() + 1);
                    return ha.g_2.a;
                }
        }
    }

    public SetupActionLambda(q0.w0_2 contactsState, q0.b1_2 refreshCounter, q0.w0_2 setupPending) {
        mode = 0;
        this.contactsState = contactsState;
        this.refreshCounter = refreshCounter;
        this.setupPending = setupPending;
    }
}
