/*
 * Handles a text change by filtering the new value according to mode, storing it in the first
 * state and resetting the second state. Most modes store the input unchanged and set the second
 * state to an empty string. Modes 5 and 6 keep only digits, capped at ten and four. Mode 15
 * upper-cases the input and keeps letters, digits and hyphens. The default mode accepts or rejects
 * the whole input. What the second state receives varies by mode (an empty string, null or
 * Boolean.FALSE), so each mode must be paired with a state of the matching type.
 */
package app.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.MutableState;
import kotlin.text.StringsKt;

import java.util.Locale;

public final class TextInputHandler implements Function1 {
    public final MutableState $name$delegate;
    public final MutableState $authFailed$delegate;
    public final int mode;

    public TextInputHandler(MutableState nameState, MutableState authFailedState, int mode) {
        this.mode = mode;
        this.$name$delegate = nameState;
        this.$authFailed$delegate = authFailedState;
    }

    // mode selects how the input is filtered before it is stored and what the second state is reset to
    @Override
    public final Object invoke(Object obj) {
        // Modes 0 to 4 and 7 to 14 behave the same way: the raw input is stored as is and the
        // second state becomes an empty string.
        switch (this.mode) {
            case 0:
                this.$name$delegate.setValue((String) obj);
                this.$authFailed$delegate.setValue("");
                return Unit.INSTANCE;
            case 1:
                this.$name$delegate.setValue((String) obj);
                this.$authFailed$delegate.setValue("");
                return Unit.INSTANCE;
            case 2:
                this.$name$delegate.setValue((String) obj);
                this.$authFailed$delegate.setValue("");
                return Unit.INSTANCE;
            case 3:
                this.$name$delegate.setValue((String) obj);
                this.$authFailed$delegate.setValue("");
                return Unit.INSTANCE;
            case 4:
                this.$name$delegate.setValue((String) obj);
                this.$authFailed$delegate.setValue("");
                return Unit.INSTANCE;
            case 5:
                // Every non-digit is dropped, and then at most the first ten digits are kept; for
                // example, "(555) 123-4567 89" becomes "5551234567".
                String input = (String) obj;
                StringBuilder builder = new StringBuilder();
                int length = input.length();
                for (int i = 0; i < length; i++) {
                    char ch = input.charAt(i);
                    if (Character.isDigit(ch)) {
                        builder.append(ch);
                    }
                }
                String allDigits = builder.toString();
                String digits = StringsKt.take(allDigits, 10);
                this.$name$delegate.setValue(digits);
                this.$authFailed$delegate.setValue("");
                return Unit.INSTANCE;
            case 6:
                String input2 = (String) obj;
                StringBuilder builder2 = new StringBuilder();
                int length2 = input2.length();
                for (int i = 0; i < length2; i++) {
                    char ch2 = input2.charAt(i);
                    if (Character.isDigit(ch2)) {
                        builder2.append(ch2);
                    }
                }
                String allDigits2 = builder2.toString();
                // Uses the same digit filter but caps it at four, so "12a345" becomes "1234",
                // while input with fewer digits is kept whole.
                String digits2 = StringsKt.take(allDigits2, 4);
                this.$name$delegate.setValue(digits2);
                this.$authFailed$delegate.setValue("");
                return Unit.INSTANCE;
            case 7:
                this.$name$delegate.setValue((String) obj);
                this.$authFailed$delegate.setValue("");
                return Unit.INSTANCE;
            case 8:
                this.$name$delegate.setValue((String) obj);
                this.$authFailed$delegate.setValue("");
                return Unit.INSTANCE;
            case 9:
                this.$name$delegate.setValue((String) obj);
                this.$authFailed$delegate.setValue("");
                return Unit.INSTANCE;
            case 10:
                this.$name$delegate.setValue((String) obj);
                this.$authFailed$delegate.setValue("");
                return Unit.INSTANCE;
            case 11:
                this.$name$delegate.setValue((String) obj);
                this.$authFailed$delegate.setValue("");
                return Unit.INSTANCE;
            case 12:
                this.$name$delegate.setValue((String) obj);
                this.$authFailed$delegate.setValue("");
                return Unit.INSTANCE;
            case 13:
                this.$name$delegate.setValue((String) obj);
                this.$authFailed$delegate.setValue("");
                return Unit.INSTANCE;
            case 14:
                this.$name$delegate.setValue((String) obj);
                this.$authFailed$delegate.setValue("");
                return Unit.INSTANCE;
            case 15:
                // Upper-casing uses Locale.ROOT so the result does not depend on the device
                // language, and then only letters, digits and '-' remain; for example, "ab-1 2!"
                // becomes "AB-12".
                String upperCase = ((String) obj).toUpperCase(Locale.ROOT);
                StringBuilder builder4 = new StringBuilder();
                int length3 = upperCase.length();
                for (int i10 = 0; i10 < length3; i10++) {
                    char ch3 = upperCase.charAt(i10);
                    if (Character.isLetterOrDigit(ch3) || ch3 == '-') {
                        builder4.append(ch3);
                    }
                }
                String filtered = builder4.toString();
                this.$name$delegate.setValue(filtered);
                // Unlike the other filtering modes, this one resets the second state to null
                // rather than to an empty string.
                this.$authFailed$delegate.setValue(null);
                return Unit.INSTANCE;
            default:
                // accepts at most four characters, all of them digits
                if (((String) obj).length() <= 4) {
                    int index = 0;
                    while (true) {
                        if (index < ((String) obj).length()) {
                            if (!Character.isDigit(((String) obj).charAt(index))) {
                                break;
                            }
                            index++;
                        } else {
                            this.$name$delegate.setValue((String) obj);
                            // Accepted input sets the second state to false, not to a string.
                            this.$authFailed$delegate.setValue(Boolean.FALSE);
                            break;
                        }
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
