/*
 * Provides one Function0 class that has two behaviours, picked by mode. Mode 0 reads a query and a
 * contact list from two Compose states and returns up to 50 contacts whose name or phone number
 * contains the query. Any other mode writes false and null into those same two states and returns
 * Unit, so in that mode they act as a flag and an optional value.
 */
package app.actions;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class ContactSearchLambda implements Function0 {
    public final int mode;
    public final MutableState searchQuery;
    public final MutableState contacts;

    public ContactSearchLambda(MutableState searchQuery, MutableState contacts, int mode) {
        this.mode = mode;
        this.searchQuery = searchQuery;
        this.contacts = contacts;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                {
                    State query = searchQuery;
                    List results;
                    // A blank query, whether empty or only whitespace, returns an empty list
                    // rather than every contact.
                    if (StringsKt.isBlank((String) query.getValue())) {
                        results = EmptyList.INSTANCE;
                    } else {
                        Iterable items = (List) contacts.getValue();
                        ArrayList matches = new ArrayList<>();
                        // Match on the name ignoring case, or on any number exactly as typed.
                        items: for (Object item : items) {
                            Contact record = (Contact) item;
                            // A case-insensitive name match adds the contact at once and skips the
                            // number check.
                            if (!StringsKt.contains(record.displayName, (String) query.getValue(), true)) {
                                List numbers = record.phoneNumbers;
                                // If the name does not match and the number list is empty, the
                                // contact is skipped.
                                if (numbers != null && numbers.isEmpty()) {
                                    continue;
                                }
                                Iterator iterator = numbers.iterator();
                                // This loop advances through the numbers until one contains the
                                // query. When the iterator runs out, the outer loop moves on
                                // without adding the contact.
                                do {
                                    if (!iterator.hasNext()) {
                                        continue items;
                                    }
                                } while (!StringsKt.contains((String) iterator.next(), (String) query.getValue(), false));
                            }
                            matches.add(item);
                        }
                        // Results keep list order and are capped at 50, so 120 matches yield the
                        // first 50.
                        results = CollectionsKt.take(matches, 50);
                    }
                    return results;
                }
            default:
                {
                    // The reset path ignores the query logic entirely and returns Unit instead of
                    // a list.
                    searchQuery.setValue(Boolean.FALSE);
                    contacts.setValue(null);
                    return Unit.INSTANCE;
                }
        }
    }
}
