// Stand-in for the foundation-layout step "spacer of a height, then a state's value", which has no real member.
package helpers;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;

public final class Helpers {
    private Helpers() {
    }

    public static Object spacerThenValue(Modifier modifier, float height, Composer composer, State state) {
        SpacerKt.Spacer(SizeKt.height(modifier, height), composer, 0);
        return state.getValue();
    }
}
