/*
 * Two shapes built once at class load: a circle for icon backgrounds, and a shape with all corners
 * rounded by 16.
 */
package theme;

import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.ui.graphics.Shape;

/**
 * App shapes.
 */
public final class AppShapes {
    public static final Shape iconBackground = RoundedCornerShapeKt.getCircleShape();
    public static final Shape shape = RoundedCornerShapeKt.RoundedCornerShape(16f);

    private AppShapes() {
    }
}
