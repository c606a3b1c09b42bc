package app.actions;

import android.content.Context;

import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.material3.TextKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.theme.AppColors;
import app.theme.Dimens;

import com.gartevo.icalledtwice.R;

/**
 * Missed calls card content. Shows the missed-call count plus the most
 * recent missed number when there is one.
 */
public final class MissedCallsCard implements ua.f_2 {

    public final int missedCount;
    public final String lastNumber;
    public MissedCallsCard(int missedCount, String lastNumber) {
        this.missedCount = missedCount;
        this.lastNumber = lastNumber;
    }

    @Override
    public Object d(Object receiver, Object composer, Object changed) {
        q0.p_2 composer_ = (q0.p_2) composer;
        int changed_ = (Integer) changed;
        // Bit 0 and the 0x11 mask test tell the composer whether this call can be skipped. When it
        // cannot, the column is emitted. Otherwise the else branch skips the group.
        if (composer_.N(changed_ & 1, (changed_ & 0x11) != 16)) {
            float padding = Dimens.cardPadding;
            c1.l_2 modifierCompanion = c1.l_2.a;
            Modifier modifierPadding = androidx.compose.foundation.layout.h_2.e(modifierCompanion, padding);
            androidx.compose.foundation.layout.e_2 columnPolicy = ColumnKt.a(androidx.compose.foundation.layout.a_2.c, c1.c_2.w,
                    composer_, 0);
            int compositeKeyHash = Long.hashCode(composer_.T);
            q0.h1_2 localMap = composer_.l();
            Modifier materializedModifier = androidx.compose.ui.b_2.c(modifierPadding, composer_);
            ua.a_2 nodeFactory = androidx.compose.ui.node.d_2.b;
            composer_.Y();
            // A new node is created on first composition. Otherwise the existing node is reused.
            if (composer_.S) {
                composer_.k(nodeFactory);
            } else {
                composer_.i0();
            }
            q0.w_2.s(columnPolicy, composer_, androidx.compose.ui.node.d_2.e);
            q0.w_2.s(localMap, composer_, androidx.compose.ui.node.d_2.d);
            ua.e_2 setCompositeKeyHash = androidx.compose.ui.node.d_2.f;
            // The composite key hash is written only when the node is new or the stored hash
            // differs, which avoids redundant updates.
            if (composer_.S || !va.g_2.a(composer_.K(), compositeKeyHash)) {
                a2.a0_2.x(compositeKeyHash, composer_, compositeKeyHash, setCompositeKeyHash);
            }
            q0.w_2.s(materializedModifier, composer_, androidx.compose.ui.node.d_2.c);
            Context context = (Context) composer_.j(AndroidCompositionLocals_androidKt.b);
            String countText = context.getString(R.string.monitor_missed_calls_header, Integer.valueOf(missedCount));
            q0.e2_2 localTypography = androidx.compose.material3.f0_2.a;
            i2.n0_2 typography = ((n0.e0_2) composer_.j(localTypography)).h;
            TextKt.b(countText, null, AppColors.headerText, 0L, m2.k.p, 0L, null, null, 0L, 0, false, 0, 0, typography, composer_, 196992, 0, 65498);
            String lastMissedLocal = lastNumber;
            // Two different group keys keep the composer's slot table consistent when the
            // last-number line appears or disappears.
            if (lastMissedLocal != null) {
                composer_.V(-112247090);
                z.b_2.a(androidx.compose.foundation.layout.m_2.d(modifierCompanion, Dimens.itemSpacing), composer_);
                String lastText = context.getString(R.string.monitor_missed_calls_last, lastMissedLocal);
                i2.n0_2 typography2 = ((n0.e0_2) composer_.j(localTypography)).k;
                TextKt.b(lastText, null, AppColors.secondaryText, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, typography2, composer_, 384, 0, 65530);
            } else {
                composer_.V(-138432945);
            }
            // Closes the optional group first, then the node, matching the order in which they
            // were opened.
            composer_.p(false);
            composer_.p(true);
        } else {
            composer_.Q();
        }
        return ha.g_2.a;
    }
}
