// Stand-in for androidx.core (core): Person, the sender of a messaging-notification message.
package androidx.core.app;

/** A message sender: display name and URI (e.g. "tel:+15551234567"), either may be null. */
public class Person {
    private final CharSequence name;
    private final String uri;

    /**
     * Package-private here; androidx builds a Person through Person.Builder.
     */
    Person(CharSequence name, String uri) {
        this.name = name;
        this.uri = uri;
    }

    public CharSequence getName() {
        return name;
    }

    public String getUri() {
        return uri;
    }
}
