package app.actions;

import android.content.Context;

import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.material3.TextKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.gartevo.icalledtwice.R;
import com.gartevo.icalledtwice.ui.components.ButtonStyle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;

import components.UiComponents;
import router.RouterActionStats;
import telemetry.TelemetryRecord;
import telemetry.TelemetryStore;
import theme.AppColors;
import theme.Dimens;

/**
 * Draws the router health card, a header row with a status icon and title plus a show/hide toggle.
 * When expanded it lists degraded actions and a summary of recorded telemetry; when collapsed it
 * shows a one-line status.
 */
public final class RouterHealthCard implements ua.f_2 {
    public final boolean healthy;
    public final q0.w0_2 expanded;

    public RouterHealthCard(q0.w0_2 expanded, boolean healthy) {
        this.healthy = healthy;
        this.expanded = expanded;
    }

    @Override
    public final Object d(Object scope, Object composerArg, Object changedArg) {
        boolean healthy = this.healthy;
        q0.w0_2 expanded = this.expanded;
        q0.p_2 composer = (q0.p_2) composerArg;
        int changed = (Integer) changedArg;
        // The low bit of changed forces a redraw. Otherwise, when no input changed and the
        // composer allows skipping, the whole body is skipped through Q.
        if (composer.N(changed & 1, (changed & 0x11) != 16)) {
            c1.l_2 baseModifier = c1.l_2.a;
            Modifier paddedModifier = androidx.compose.foundation.layout.h_2.e(baseModifier, Dimens.cardPadding);
            androidx.compose.foundation.layout.e_2 columnPolicy = ColumnKt.a(androidx.compose.foundation.layout.a_2.c,
                    c1.c_2.w, composer, 0);
            int columnHash = Long.hashCode(composer.T);
            q0.h1_2 columnLocals = composer.l();
            Modifier columnModifier = androidx.compose.ui.b_2.c(paddedModifier, composer);
            ua.a_2 nodeFactory = androidx.compose.ui.node.d_2.b;
            // Each layout node is opened, then created when S is set (first composition) or reused
            // otherwise. Policy, locals, hash and modifier are then applied in that fixed order,
            // and the node is closed with p(true).
            composer.Y();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.i0();
            }
            ua.e_2 setPolicy = androidx.compose.ui.node.d_2.e;
            q0.w_2.s(columnPolicy, composer, setPolicy);
            ua.e_2 setLocals = androidx.compose.ui.node.d_2.d;
            q0.w_2.s(columnLocals, composer, setLocals);
            ua.e_2 setHash = androidx.compose.ui.node.d_2.f;
            // The composite hash is written only on first composition or when the stored value
            // differs, so recompositions don't re-apply an unchanged key.
            if (composer.S || !va.g_2.a(composer.K(), columnHash)) {
                a2.a0_2.x(columnHash, composer, columnHash, setHash);
            }
            ua.e_2 setModifier = androidx.compose.ui.node.d_2.c;
            q0.w_2.s(columnModifier, composer, setModifier);
            Context context = (Context) composer.j(AndroidCompositionLocals_androidKt.b);
            c1.i_2 rowAlignment = c1.c_2.u;
            androidx.compose.foundation.layout.l_2 rowPolicy = RowKt.a(androidx.compose.foundation.layout.a_2.a,
                    rowAlignment, composer, 48);
            int rowHash = Long.hashCode(composer.T);
            q0.h1_2 rowLocals = composer.l();
            Modifier rowModifier = androidx.compose.ui.b_2.c(baseModifier, composer);
            composer.Y();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.i0();
            }
            q0.w_2.s(rowPolicy, composer, setPolicy);
            q0.w_2.s(rowLocals, composer, setLocals);
            if (composer.S || !va.g_2.a(composer.K(), rowHash)) {
                a2.a0_2.x(rowHash, composer, rowHash, setHash);
            }
            q0.w_2.s(rowModifier, composer, setModifier);
            androidx.compose.material3.n_2.b(healthy ? xa.a_2.p() : xa.a_2.y(), null, null,
                    healthy ? AppColors.success : AppColors.warning, composer, 48, 4);
            float spacing = Dimens.spacing;
            z.b_2.a(androidx.compose.foundation.layout.m_2.m(spacing), composer);
            String header = a.a_2.i0(R.string.monitor_router_health_header, composer);
            q0.e2_2 typographyLocal = androidx.compose.material3.f0_2.a;
            i2.n0_2 headerStyle = ((n0.e0_2) composer.j(typographyLocal)).h;
            TextKt.b(header, null, healthy ? AppColors.success : AppColors.warning, 0L, m2.k.p, 0L, null, null, 0L,
                    0, false, 0, 0, headerStyle, composer, 196608, 0, 65498);
            composer.p(true);
            z.b_2.a(androidx.compose.foundation.layout.m_2.d(baseModifier, spacing), composer);
            String toggleLabel = a.a_2.i0(((Boolean) expanded.getValue()).booleanValue()
                    ? R.string.monitor_router_health_hide
                    : R.string.monitor_router_health_show, composer);
            // The toggle action is remembered in the composer slot. It is built only when the slot
            // holds the empty marker, so the button keeps one callback instance across
            // recompositions.
            Object toggleAction = composer.K();
            if (toggleAction == q0.k.a) {
                toggleAction = new StateResetAction(expanded, 3);
                composer.f0(toggleAction);
            }
            UiComponents.AppButton(toggleLabel, (ua.a_2) toggleAction, null, ButtonStyle.PRIMARY, false, null, false,
                    composer, 3120, 244);
            // Reads the expanded state after inserting the spacer. V/p calls around each branch
            // open and close distinct groups, so the keys passed to V must stay unique per branch.
            if ((Boolean) a2.a0_2.i(baseModifier, spacing, composer, expanded)) {
                composer.V(600565317);
                LinkedHashMap healthByAction = RouterActionStats.getActionHealth();
                ArrayList lines = new ArrayList<>();
                LinkedHashMap degraded = new LinkedHashMap<>();
                // An action counts as degraded when the first element of its health pair is false.
                // The second element is read below as a success fraction from 0 to 1.
                for (Map.Entry entry : (Set<Map.Entry>) healthByAction.entrySet()) {
                    if (!(Boolean) ((Pair) entry.getValue()).k) {
                        degraded.put(entry.getKey(), entry.getValue());
                    }
                }
                if (degraded.isEmpty()) {
                    lines.add("\u2705 Router automation is healthy - all actions performing well");
                } else {
                    lines.add("\u26a0\ufe0f Router automation degraded for " + degraded.size() + " action(s)");
                    for (Map.Entry entry : (Set<Map.Entry>) degraded.entrySet()) {
                        lines.add("  \u2022 " + (String) entry.getKey() + ": "
                                + (int) (((Number) ((Pair) entry.getValue()).l).floatValue() * 100) + "% success");
                    }
                    lines.add("");
                    lines.add("Recommended actions:");
                    lines.add("1. Check if router firmware was recently updated");
                    lines.add("2. Verify router admin password is correct");
                    lines.add("3. Re-configure router URL if router was replaced");
                    lines.add("4. Reset telemetry data to restart learning");
                }
                composer.V(-1781738119);
                int lineCount = lines.size();
                for (int index = 0; index < lineCount; index++) {
                    String line = (String) lines.get(index);
                    i2.n0_2 lineStyle = ((n0.e0_2) composer.j(androidx.compose.material3.f0_2.a)).l;
                    TextKt.b(line, null, AppColors.textSecondary, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                            lineStyle, composer, 384, 0, 65530);
                }
                composer.p(false);
                z.b_2.a(androidx.compose.foundation.layout.m_2.d(c1.l_2.a, Dimens.spacing), composer);
                ArrayList records = TelemetryStore.records;
                List snapshot;
                // Copies the shared record list under its lock so the stats below iterate a stable
                // snapshot while other threads keep appending.
                synchronized (records) {
                    snapshot = ia.l_2.F0(records);
                }
                boolean empty = snapshot.isEmpty();
                Float overallRate = null;
                Map stats;
                // Summarise recorded attempts overall and per action.
                if (empty) {
                    // An empty snapshot yields a map without "total_attempts", which hides the
                    // whole performance section below. This also avoids dividing by zero in the
                    // rate.
                    stats = kotlin.collections.a_2.e0(new Pair<>("status", "No data"));
                } else {
                    int total = snapshot.size();
                    int successes;
                    if (snapshot.isEmpty()) {
                        successes = 0;
                    } else {
                        Iterator iterator = snapshot.iterator();
                        successes = 0;
                        while (iterator.hasNext()) {
                            // Counting stops with an exception if the success counter overflows
                            // past Integer.MAX_VALUE.
                            if (((TelemetryRecord) iterator.next()).success && ++successes < 0) {
                                s1.c_2.Y();
                                throw null;
                            }
                        }
                    }
                    int failures = total - successes;
                    // For example, 7 successes out of 10 gives 0.7. Total is at least 1 here
                    // because the empty case was handled above.
                    float successRate = (float) successes / total;
                    ArrayList durations = new ArrayList<>(ia.m_2.d0(snapshot, 10));
                    Iterator iterator = snapshot.iterator();
                    while (iterator.hasNext()) {
                        durations.add(Long.valueOf(((TelemetryRecord) iterator.next()).durationMs));
                    }
                    // Average duration as a double. It is truncated to int when stored, so 1234.9
                    // ms is reported as 1234.
                    double averageDuration = ia.l_2.g0(durations);
                    // Groups records by action name, keeping first-seen order so per-action
                    // entries appear in the order actions were first recorded.
                    LinkedHashMap grouped = new LinkedHashMap<>();
                    Iterator recordIterator = snapshot.iterator();
                    while (recordIterator.hasNext()) {
                        Object record = recordIterator.next();
                        String action = ((TelemetryRecord) record).action;
                        Object group = grouped.get(action);
                        if (group == null) {
                            group = new ArrayList<>();
                            grouped.put(action, group);
                        }
                        ((List) group).add(record);
                    }
                    Map byAction = new LinkedHashMap<>(kotlin.collections.a_2.d0(grouped.size()));
                    for (Map.Entry entry : (Set<Map.Entry>) grouped.entrySet()) {
                        Object key = entry.getKey();
                        List group = (List) entry.getValue();
                        int groupSuccesses;
                        if (group != null && group.isEmpty()) {
                            groupSuccesses = 0;
                        } else {
                            Iterator groupIterator = group.iterator();
                            groupSuccesses = 0;
                            while (groupIterator.hasNext()) {
                                if (((TelemetryRecord) groupIterator.next()).success && ++groupSuccesses < 0) {
                                    s1.c_2.Y();
                                    throw null;
                                }
                            }
                        }
                        // Each group holds at least one record, so this division never has a zero
                        // denominator.
                        float groupRate = (float) groupSuccesses / group.size();
                        ArrayList groupDurations = new ArrayList<>(ia.m_2.d0(group, 10));
                        Iterator groupIterator = group.iterator();
                        while (groupIterator.hasNext()) {
                            groupDurations.add(Long.valueOf(((TelemetryRecord) groupIterator.next()).durationMs));
                        }
                        Pair[] pairs = new Pair[3];
                        double groupAverage = ia.l_2.g0(groupDurations);
                        Integer attempts = group.size();
                        pairs[0] = new Pair<>("attempts", attempts);
                        Float rate = groupRate;
                        pairs[1] = new Pair<>("success_rate", rate);
                        Integer average = (int) groupAverage;
                        pairs[2] = new Pair<>("avg_duration_ms", average);
                        byAction.put(key, kotlin.collections.a_2.f0(pairs));
                    }
                    Pair[] pairs = new Pair[6];
                    Integer totalValue = total;
                    pairs[0] = new Pair<>("total_attempts", totalValue);
                    Integer successesValue = successes;
                    pairs[1] = new Pair<>("successes", successesValue);
                    Integer failuresValue = failures;
                    pairs[2] = new Pair<>("failures", failuresValue);
                    Float rateValue = successRate;
                    pairs[3] = new Pair<>("overall_success_rate", rateValue);
                    Integer averageValue = (int) averageDuration;
                    pairs[4] = new Pair<>("avg_duration_ms", averageValue);
                    pairs[5] = new Pair<>("actions", byAction);
                    stats = kotlin.collections.a_2.f0(pairs);
                }
                if (stats.containsKey("total_attempts")) {
                    composer.V(601227012);
                    String performanceHeader = a.a_2.i0(R.string.monitor_router_performance_header, composer);
                    q0.e2_2 typography = androidx.compose.material3.f0_2.a;
                    i2.n0_2 performanceStyle = ((n0.e0_2) composer.j(typography)).l;
                    m2.k boldWeight = m2.k.p;
                    TextKt.b(performanceHeader, null, AppColors.textPrimary, 0L, boldWeight, 0L, null, null, 0L, 0,
                            false, 0, 0, performanceStyle, composer, 196992, 0, 65498);
                    String attemptsText = context.getString(R.string.monitor_router_attempts,
                            String.valueOf(stats.get("total_attempts")));
                    i2.n0_2 detailStyle = ((n0.e0_2) composer.j(typography)).l;
                    long detailColor = AppColors.textSecondary;
                    TextKt.b(attemptsText, null, detailColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                            detailStyle, composer, 384, 0, 65530);
                    Object rateObject = stats.get("overall_success_rate");
                    // The rate line is shown only when the value is a Float. Any other type leaves
                    // overallRate null and takes the empty group branch.
                    if (rateObject instanceof Float) {
                        overallRate = (Float) rateObject;
                    }
                    if (overallRate != null) {
                        composer.V(601937439);
                        String rateText = context.getString(R.string.monitor_router_success_rate,
                                Integer.valueOf((int) (overallRate.floatValue() * 100)));
                        TextKt.b(rateText, null, detailColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                                ((n0.e0_2) composer.j(typography)).l, composer, 384, 0, 65530);
                    } else {
                        composer.V(568568853);
                    }
                    composer.p(false);
                    String durationText = context.getString(R.string.monitor_router_avg_duration,
                            String.valueOf(stats.get("avg_duration_ms")));
                    TextKt.b(durationText, null, detailColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                            ((n0.e0_2) composer.j(typography)).l, composer, 384, 0, 65530);
                } else {
                    composer.V(568568853);
                }
                // Closes the two groups opened by V(-1781738119) and V(600565317). The order must
                // match the opens.
                composer.p(false);
                composer.p(false);
            } else {
                composer.V(602581247);
                String summary = a.a_2.i0(healthy ? R.string.monitor_router_health_working
                        : R.string.monitor_router_health_attention, composer);
                i2.n0_2 summaryStyle = ((n0.e0_2) composer.j(typographyLocal)).k;
                TextKt.b(summary, null, AppColors.textSecondary, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                        summaryStyle, composer, 384, 0, 65530);
                composer.p(false);
            }
            composer.p(true);
        } else {
            composer.Q();
        }
        return ha.g_2.a;
    }
}
