package app.actions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.EmptyList;

/**
 * Mode 0 computes the filtered contact list for the search query; any other mode resets both held
 * states.
 */
public final class ContactSearchLambda implements ua.a_2 {
    public final int mode;
    public final q0.w0_2 searchQuery;
    public final q0.w0_2 contacts;

    public ContactSearchLambda(q0.w0_2 searchQuery, q0.w0_2 contacts, int mode) {
        this.mode = mode;
        this.searchQuery = searchQuery;
        this.contacts = contacts;
    }

    @Override
    public final Object a() {
        switch (this.mode) {
            case 0:
                {
                    q0.d2 query = searchQuery;
                    List results;
                    // A blank query returns an empty list rather than every contact.
                    if (db.i_2.f0((String) query.getValue())) {
                        results = EmptyList.k;
                    } else {
                        Iterable items = (List) contacts.getValue();
                        ArrayList matches = new ArrayList<>();
                        // Match on the name ignoring case, or on any number exactly as typed.
                        items: for (Object item : items) {
                            ListItemRecord record = (ListItemRecord) item;
                            if (!db.i_2.V(record.name, (String) query.getValue(), true)) {
                                List numbers = record.phoneNumbers;
                                // A contact with no numbers and no name match is skipped. A null
                                // list is not guarded and would throw on iteration.
                                if (numbers != null && numbers.isEmpty()) {
                                    continue;
                                }
                                Iterator iterator = numbers.iterator();
                                do {
                                    if (!iterator.hasNext()) {
                                        continue items;
                                    }
                                } while (!db.i_2.V((String) iterator.next(), (String) query.getValue(), false));
                            }
                            matches.add(item);
                        }
                        // Caps the results at the first 50 matches, in list order.
                        results = ia.l_2.C0(50, matches);
                    }
                    return results;
                }
            default:
                {
                    // The default mode writes false into the state passed as searchQuery and
                    // clears the other, so in this mode the fields hold other states than their
                    // names say.
                    Boolean hidden = Boolean.FALSE;
                    searchQuery.setValue(hidden);
                    contacts.setValue(null);
                    return ha.g_2.a;
                }
        }
    }
}
