// Stand-in for androidx.core (core): NotificationCompat, over android.app.Notification.Builder.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Builds notifications through the framework builder, so Robolectric's NotificationManager shows them. */
public class NotificationCompat {
    public static final String CATEGORY_ALARM = Notification.CATEGORY_ALARM;
    public static final int PRIORITY_DEFAULT = Notification.PRIORITY_DEFAULT;
    public static final int PRIORITY_HIGH = Notification.PRIORITY_HIGH;
    public static final int PRIORITY_MAX = Notification.PRIORITY_MAX;
    public static final int DEFAULT_ALL = Notification.DEFAULT_ALL;

    private NotificationCompat() {
    }

    @SuppressWarnings("deprecation") // setPriority and setDefaults: what NotificationCompat sets too
    public static class Builder {
        private final Notification.Builder builder;

        public Builder(Context context, String channelId) {
            builder = new Notification.Builder(context, channelId);
        }

        public Builder setSmallIcon(int icon) {
            builder.setSmallIcon(icon);
            return this;
        }

        public Builder setLargeIcon(Bitmap icon) {
            builder.setLargeIcon(icon);
            return this;
        }

        public Builder setContentTitle(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        public Builder setContentText(CharSequence text) {
            builder.setContentText(text);
            return this;
        }

        public Builder setStyle(Style style) {
            builder.setStyle(style == null ? null : style.toFramework());
            return this;
        }

        public Builder setCategory(String category) {
            builder.setCategory(category);
            return this;
        }

        public Builder setColor(int argb) {
            builder.setColor(argb);
            return this;
        }

        public Builder setColorized(boolean colorize) {
            builder.setColorized(colorize);
            return this;
        }

        public Builder setAutoCancel(boolean autoCancel) {
            builder.setAutoCancel(autoCancel);
            return this;
        }

        public Builder setOngoing(boolean ongoing) {
            builder.setOngoing(ongoing);
            return this;
        }

        public Builder setPriority(int pri) {
            builder.setPriority(pri);
            return this;
        }

        public Builder setDefaults(int defaults) {
            builder.setDefaults(defaults);
            return this;
        }

        public Builder setContentIntent(PendingIntent intent) {
            builder.setContentIntent(intent);
            return this;
        }

        public Notification build() {
            return builder.build();
        }
    }

    /** A notification style; each one here maps to its framework style. */
    public abstract static class Style {
        abstract Notification.Style toFramework();
    }

    public static class BigTextStyle extends Style {
        private CharSequence bigText;

        public BigTextStyle() {
        }

        public BigTextStyle bigText(CharSequence cs) {
            bigText = cs;
            return this;
        }

        @Override
        Notification.Style toFramework() {
            return new Notification.BigTextStyle().bigText(bigText);
        }
    }

    /** The messages of a messaging notification, as read back from a posted one. */
    public static class MessagingStyle {
        private final List<Message> messages;

        /**
         * Private, unlike AndroidX, whose public constructor takes the user Person.
         */
        private MessagingStyle(List<Message> messages) {
            this.messages = messages;
        }

        public List<Message> getMessages() {
            return messages;
        }

        /** The messaging style of the notification, or null when it is not a messaging notification. */
        public static MessagingStyle extractMessagingStyleFromNotification(Notification notification) {
            Bundle extras = notification.extras;
            if (extras == null) {
                return null;
            }
            boolean messaging = Notification.MessagingStyle.class.getName().equals(extras.getString(Notification.EXTRA_TEMPLATE))
                    || extras.containsKey(Notification.EXTRA_MESSAGING_PERSON)
                    || extras.containsKey(Notification.EXTRA_SELF_DISPLAY_NAME);
            if (!messaging) {
                return null;
            }
            List<Message> messages = new ArrayList<>();
            Parcelable[] bundles = extras.getParcelableArray(Notification.EXTRA_MESSAGES, Parcelable.class);
            if (bundles != null) {
                for (Parcelable p : bundles) {
                    if (p instanceof Bundle) {
                        messages.add(Message.fromBundle((Bundle) p));
                    }
                }
            }
            // Read-only list, unlike AndroidX, whose getMessages returns the style's own
            // modifiable list.
            return new MessagingStyle(Collections.unmodifiableList(messages));
        }

        public static final class Message {
            // The keys under which the framework's MessagingStyle keeps each message in the extras.
            private static final String KEY_TEXT = "text";
            private static final String KEY_SENDER = "sender";
            private static final String KEY_SENDER_PERSON = "sender_person";

            private final CharSequence text;
            private final Person person;

            /**
             * No timestamp or data MIME type and URI are kept, unlike AndroidX's Message.
             */
            private Message(CharSequence text, Person person) {
                this.text = text;
                this.person = person;
            }

            public CharSequence getText() {
                return text;
            }

            /** The sender, or null for a message of the device's user. */
            public Person getPerson() {
                return person;
            }

            /**
             * Builds a message even when the bundle has no text or time, unlike AndroidX, which
             * returns null then and drops that message.
             */
            static Message fromBundle(Bundle bundle) {
                android.app.Person sender = bundle.getParcelable(KEY_SENDER_PERSON, android.app.Person.class);
                Person person;
                if (sender != null) {
                    // Copies only name and URI, unlike AndroidX, which also keeps the key, icon
                    // and bot and important flags.
                    person = new Person(sender.getName(), sender.getUri());
                } else if (bundle.getCharSequence(KEY_SENDER) != null) {
                    person = new Person(bundle.getCharSequence(KEY_SENDER), null);
                } else {
                    person = null;
                }
                return new Message(bundle.getCharSequence(KEY_TEXT), person);
            }
        }
    }
}
