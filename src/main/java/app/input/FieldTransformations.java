package app.input;

import androidx.compose.ui.text.input.VisualTransformation;

/**
 * How a field shows its text, selected by {@code kind}; kind 5 shows up to ten phone digits as
 * a North American number, e.g. "5551234567" as "(555) 123-4567", while the value stays digits.
 */
public final class FieldTransformations implements VisualTransformation {
    public final int kind;

    public FieldTransformations(int kind) {
        this.kind = kind;
    }

    @Override
    public String filter(String text) {
        // Other kinds and empty text pass through unchanged.
        if (this.kind != 5 || text.isEmpty()) {
            return text;
        }
        int length = text.length();
        StringBuilder shown = new StringBuilder("(").append(text, 0, Math.min(3, length));
        // Short input is formatted partially, e.g. "12345" shows as "(123) 45".
        if (length > 3) {
            shown.append(") ").append(text, 3, Math.min(6, length));
        }
        if (length > 6) {
            // Any digits past ten also go after the dash, e.g. eleven digits give a five-digit
            // tail.
            shown.append('-').append(text, 6, length);
        }
        return shown.toString();
    }
}
