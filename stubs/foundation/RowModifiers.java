// Stand-in for RowScope's weight(1f) on Modifier (foundation-layout), as a static call that Java can make.
package foundation;

import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.ui.Modifier;

public final class RowModifiers {
    private RowModifiers() {
    }

    public static Modifier weighted() {
        return RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1f, true);
    }
}
