package components;

import a2.a0_2;

import androidx.compose.foundation.layout.RowKt;
import androidx.compose.material3.TextKt;
import androidx.compose.ui.Modifier;

import q0.h1_2;
import q0.p_2;
import q0.w_2;

import z.t_2;

/**
 * Button content shared by two size variants, with kind 0 being the smaller one.
 */
public final class ButtonLabelContent implements ua.f_2 {

    public final int kind;
    public final o1.e_2 icon;
    public final String label;

    public ButtonLabelContent(o1.e_2 icon, String label, int kind) {
        this.kind = kind;
        this.icon = icon;
        this.label = label;
    }

    // Row with an optional leading icon followed by the label; kind selects the size variant
    @Override
    public final Object d(Object receiver, Object composerArg, Object changedArg) {
        switch (kind) {
            case 0: {
                t_2 scope = (t_2) receiver;
                p_2 composer = (p_2) composerArg;
                int changed = (Integer) changedArg;
                va.g_2.e("$this$Button", scope);
                // Bit 0 of changed forces a run, and the mask 0x11 equal to 16 means nothing
                // changed, so the body is skipped.
                if (composer.N(changed & 1, (changed & 0x11) != 16)) {
                    c1.i_2 verticalAlignment = c1.c_2.u;
                    z.c_2 arrangement = androidx.compose.foundation.layout.a_2.d;
                    float spacing = 8;
                    c1.l_2 alignment = c1.l_2.a;
                    // Horizontal padding is 16 and vertical padding 8, and the same 8 also spaces
                    // the icon from the label.
                    Modifier modifier = androidx.compose.foundation.layout.h_2.f(alignment, 16, spacing);
                    // The 54 passes the arrangement and alignment as static arguments to the row
                    // measure policy.
                    androidx.compose.foundation.layout.l_2 rowPolicy = RowKt.a(arrangement, verticalAlignment, composer, 54);
                    // The composite key hash is stored on the node only when it is new or differs,
                    // which saves a write on recomposition.
                    int hashCode = Long.hashCode(composer.T);
                    h1_2 composition = composer.l();
                    Modifier modifier1 = androidx.compose.ui.b_2.c(modifier, composer);
                    z1.d_2.j_2.getClass();
                    ua.a_2 block = androidx.compose.ui.node.d_2.b;
                    composer.Y();
                    // When inserting, a new layout node is created; otherwise the existing one is
                    // reused, so the setters below always follow Y.
                    if (composer.S) {
                        composer.k(block);
                    } else {
                        composer.i0();
                    }
                    w_2.s(rowPolicy, composer, androidx.compose.ui.node.d_2.e);
                    w_2.s(composition, composer, androidx.compose.ui.node.d_2.d);
                    ua.e_2 setHash = androidx.compose.ui.node.d_2.f;
                    // The hash is compared with the stored value so that it is set only on insert
                    // or when it changed.
                    if (composer.S || !va.g_2.a(composer.K(), hashCode)) {
                        a0_2.x(hashCode, composer, hashCode, setHash);
                    }
                    w_2.s(modifier1, composer, androidx.compose.ui.node.d_2.c);
                    o1.e_2 iconValue = this.icon;
                    // The two group keys differ only in the last digit so that the icon and
                    // no-icon branches keep separate slot tables.
                    if (iconValue == null) {
                        composer.V(1667258390);
                    } else {
                        composer.V(1667258391);
                        androidx.compose.material3.n_2.b(iconValue, null, androidx.compose.foundation.layout.m_2.i(alignment, 20), 0L, composer, 48, 8);
                        z.b_2.a(androidx.compose.foundation.layout.m_2.m(spacing), composer);
                    }
                    // This closes the group opened by V in either branch, so it must run in both
                    // paths.
                    composer.p(false);
                    long textSize = r7.k.n(16);
                    m2.k textStyle = m2.k.p;
                    // The text size is 16 here and 18 in the larger variant, and the final 131030
                    // marks which parameters take their defaults.
                    TextKt.b(this.label, null, 0L, textSize, textStyle, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 196608, 0, 131030);
                    // This ends the row node opened by Y, and an extra or missing call would
                    // unbalance the composer.
                    composer.p(true);
                } else {
                    composer.Q();
                }
                return ha.g_2.a;
            }
            default: {
                t_2 scope = (t_2) receiver;
                p_2 composer = (p_2) composerArg;
                int changed = (Integer) changedArg;
                va.g_2.e("$this$Button", scope);
                if (composer.N(changed & 1, (changed & 0x11) != 16)) {
                    c1.i_2 verticalAlignment = c1.c_2.u;
                    z.c_2 arrangement = androidx.compose.foundation.layout.a_2.d;
                    c1.l_2 alignment = c1.l_2.a;
                    // The larger variant uses a vertical padding of 10 and an icon size of 24, but
                    // keeps an icon gap of 8.
                    Modifier modifier = androidx.compose.foundation.layout.h_2.f(alignment, 16, 10);
                    androidx.compose.foundation.layout.l_2 rowPolicy = RowKt.a(arrangement, verticalAlignment, composer, 54);
                    int hashCode = Long.hashCode(composer.T);
                    h1_2 composition = composer.l();
                    Modifier modifier1 = androidx.compose.ui.b_2.c(modifier, composer);
                    z1.d_2.j_2.getClass();
                    ua.a_2 block = androidx.compose.ui.node.d_2.b;
                    composer.Y();
                    if (composer.S) {
                        composer.k(block);
                    } else {
                        composer.i0();
                    }
                    w_2.s(rowPolicy, composer, androidx.compose.ui.node.d_2.e);
                    w_2.s(composition, composer, androidx.compose.ui.node.d_2.d);
                    ua.e_2 setHash = androidx.compose.ui.node.d_2.f;
                    if (composer.S || !va.g_2.a(composer.K(), hashCode)) {
                        a0_2.x(hashCode, composer, hashCode, setHash);
                    }
                    w_2.s(modifier1, composer, androidx.compose.ui.node.d_2.c);
                    o1.e_2 iconValue = this.icon;
                    if (iconValue == null) {
                        composer.V(-177816382);
                    } else {
                        composer.V(-177816381);
                        // The flag 432 also marks the modifier argument as static, unlike the 48
                        // used for the smaller icon.
                        androidx.compose.material3.n_2.b(iconValue, null, androidx.compose.foundation.layout.m_2.i(alignment, 24), 0L, composer, 432, 8);
                        z.b_2.a(androidx.compose.foundation.layout.m_2.m(8), composer);
                    }
                    composer.p(false);
                    long textSize = r7.k.n(18);
                    m2.k textStyle = m2.k.p;
                    TextKt.b(this.label, null, 0L, textSize, textStyle, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 199680, 0, 131030);
                    composer.p(true);
                } else {
                    composer.Q();
                }
                return ha.g_2.a;
            }
        }
    }
}
