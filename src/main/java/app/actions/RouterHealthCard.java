/*
 * Draws a padded card column from a Compose lambda body. It opens with a row holding an icon and a
 * bold header, both coloured by healthy, followed by a button whose label and action depend on the
 * expanded state. Collapsed, the card shows a single summary line. Expanded, it lists actions that
 * RouterActionStats marks as not healthy, then summarises a locked copy of TelemetryStore.records
 * into a map of totals, rates and average durations that feeds the performance text. Every node
 * and replace group opened along either branch is closed before the function returns, which keeps
 * the composer's slot table balanced.
 */
package app.actions;

import android.content.Context;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CheckCircleKt;
import androidx.compose.material.icons.filled.WarningKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.TextKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;

import com.gartevo.icalledtwice.R;
import com.gartevo.icalledtwice.ui.components.ButtonStyle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import app.router.RouterActionStats;
import components.UiComponents;
import helpers.ComposeHelpers;
import helpers.Helpers;
import runtime.Updater;
import telemetry.TelemetryRecord;
import telemetry.TelemetryStore;
import theme.AppColors;
import theme.Dimens;

/**
 * The scope argument is never read. healthy picks the icon, the colours and the collapsed summary
 * text.
 */
public final class RouterHealthCard implements Function3 {
    public final boolean healthy;
    /**
     * Holds a Boolean that picks the button label and is handed to Helpers.spacerThenValue to
     * choose the branch.
     */
    public final MutableState expanded;

    public RouterHealthCard(MutableState expanded, boolean healthy) {
        this.healthy = healthy;
        this.expanded = expanded;
    }

    @Override
    public final Object invoke(Object scope, Object composerArg, Object changedArg) {
        boolean healthy = this.healthy;
        MutableState expanded = this.expanded;
        Composer composer = (Composer) composerArg;
        // Compose passes the changed flags boxed, so they are unboxed here before the skip test.
        int changed = (Integer) changedArg;
        // The low bit of changed forces a redraw. Otherwise, when no input changed and the
        // composer allows skipping, the whole body is skipped through skipToGroupEnd.
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            Modifier.Companion baseModifier = Modifier.Companion;
            // The padding applies only to the outer column, so the row and its contents sit inside
            // it.
            Modifier paddedModifier = PaddingKt.padding(baseModifier, Dimens.cardPadding);
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(),
                    Alignment.Companion.getStart(), composer, 0);
            // The hash is taken from the composer's current position. It is compared with the
            // remembered value below so that an unchanged hash is not written again.
            int columnHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnModifier = ComposedModifierKt.materializeModifier(composer, paddedModifier);
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            // Each layout node is opened, then created when getInserting is set (first composition) or reused
            // otherwise. Policy, locals, hash and modifier are then applied in that fixed order,
            // and the node is closed with endNode().
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Function2 setPolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            Updater.set(columnPolicy, composer, setPolicy);
            Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            Updater.set(columnLocals, composer, setLocals);
            Function2 setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The hash is written on first insertion or when it differs from the remembered one;
            // otherwise the existing node keeps it.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), columnHash)) {
                ComposeHelpers.setCompositeKeyHash(columnHash, composer, columnHash, setHash);
            }
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            Updater.set(columnModifier, composer, setModifier);
            // The context is read once here and used later for formatted getString calls, which
            // stringResource does not do here.
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            Alignment.Vertical rowAlignment = Alignment.Companion.getCenterVertically();
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(),
                    rowAlignment, composer, 48);
            int rowHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
            Modifier rowModifier = ComposedModifierKt.materializeModifier(composer, baseModifier);
            // The row node is nested inside the column node and is closed by the first endNode()
            // below, before the spacer and button, which belong to the column.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Updater.set(rowPolicy, composer, setPolicy);
            Updater.set(rowLocals, composer, setLocals);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), rowHash)) {
                ComposeHelpers.setCompositeKeyHash(rowHash, composer, rowHash, setHash);
            }
            Updater.set(rowModifier, composer, setModifier);
            // The icon and the header share the healthy choice: a check with the success colour,
            // or a warning with the warning colour.
            IconKt.Icon(healthy ? CheckCircleKt.getCheckCircle(Icons.Filled.INSTANCE) : WarningKt.getWarning(Icons.Filled.INSTANCE), null, null,
                    healthy ? AppColors.success : AppColors.warning, composer, 48, 4);
            float spacing = Dimens.spacing;
            SpacerKt.Spacer(SizeKt.width(Modifier.Companion, spacing), composer);
            String header = StringResources_androidKt.stringResource(R.string.monitor_router_health_header, composer);
            CompositionLocal typographyLocal = TypographyKt.getLocalTypography();
            TextStyle headerStyle = ((Typography) composer.consume(typographyLocal)).getTitleMedium();
            TextKt.Text(header, null, healthy ? AppColors.success : AppColors.warning, 0L, FontWeight.Companion.getBold(), 0L, null, null, 0L,
                    0, false, 0, 0, headerStyle, composer, 196608, 0, 65498);
            // Closes the row, so the following spacer, button and details stack vertically in the
            // column.
            composer.endNode();
            SpacerKt.Spacer(SizeKt.height(baseModifier, spacing), composer);
            String toggleLabel = StringResources_androidKt.stringResource(((Boolean) expanded.getValue()).booleanValue()
                    ? R.string.monitor_router_health_hide
                    : R.string.monitor_router_health_show, composer);
            // Composer.Companion.getEmpty() marks a slot with nothing remembered yet. The action
            // is built only on first use, and later recompositions reuse the same instance.
            Object toggleAction = composer.rememberedValue();
            if (toggleAction == Composer.Companion.getEmpty()) {
                toggleAction = new StateResetAction(expanded, 3);
                composer.updateRememberedValue(toggleAction);
            }
            UiComponents.AppButton(toggleLabel, (Function0) toggleAction, null, ButtonStyle.PRIMARY, false, null, false,
                    composer, 3120, 244);
            // Reads the expanded state after inserting the spacer. startReplaceGroup/endReplaceGroup calls around each branch
            // open and close distinct groups, so the keys passed to startReplaceGroup must stay unique per branch.
            if ((Boolean) Helpers.spacerThenValue(baseModifier, spacing, composer, expanded)) {
                composer.startReplaceGroup(600565317);
                // Each value is a Pair whose first element is read as a Boolean health flag and
                // whose second as a Number rate.
                LinkedHashMap healthByAction = RouterActionStats.collectActionSuccessRates();
                ArrayList lines = new ArrayList<>();
                LinkedHashMap degraded = new LinkedHashMap<>();
                // Only entries whose flag is false are copied, and the map keeps their original
                // order.
                for (Map.Entry entry : (Set<Map.Entry>) healthByAction.entrySet()) {
                    if (!(Boolean) ((Pair) entry.getValue()).getFirst()) {
                        degraded.put(entry.getKey(), entry.getValue());
                    }
                }
                if (degraded.isEmpty()) {
                    // With no degraded entries the details reduce to this single line, and the
                    // recommendations are not added.
                    lines.add("\u2705 Router automation is healthy - all actions performing well");
                } else {
                    lines.add("\u26a0\ufe0f Router automation degraded for " + degraded.size() + " action(s)");
                    for (Map.Entry entry : (Set<Map.Entry>) degraded.entrySet()) {
                        // The rate is multiplied by 100 and truncated, so 0.875 shows as "87%
                        // success".
                        lines.add("  \u2022 " + (String) entry.getKey() + ": "
                                + (int) (((Number) ((Pair) entry.getValue()).getSecond()).floatValue() * 100) + "% success");
                    }
                    // An empty line separates the per-action list from the fixed recommendation
                    // lines.
                    lines.add("");
                    lines.add("Recommended actions:");
                    lines.add("1. Check if router firmware was recently updated");
                    lines.add("2. Verify router admin password is correct");
                    lines.add("3. Re-configure router URL if router was replaced");
                    lines.add("4. Reset telemetry data to restart learning");
                }
                // This inner group wraps only the loop of text lines and is closed right after it.
                composer.startReplaceGroup(-1781738119);
                int lineCount = lines.size();
                for (int index = 0; index < lineCount; index++) {
                    String line = (String) lines.get(index);
                    TextStyle lineStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodySmall();
                    TextKt.Text(line, null, AppColors.textSecondary, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                            lineStyle, composer, 384, 0, 65530);
                }
                composer.endReplaceGroup();
                SpacerKt.Spacer(SizeKt.height(Modifier.Companion, Dimens.spacing), composer);
                // The shared list is copied while holding its monitor. The counting below then
                // works on that copy and not on the shared list.
                ArrayList records = TelemetryStore.records;
                List snapshot;
                synchronized (records) {
                    snapshot = CollectionsKt.toList(records);
                }
                boolean empty = snapshot.isEmpty();
                Float overallRate = null;
                Map stats;
                // Summarise recorded attempts overall and per action.
                if (empty) {
                    // An empty snapshot gives a map with only "status", so the containsKey check
                    // below falls to the empty group and no performance text appears.
                    stats = MapsKt.mapOf(new Pair<>("status", "No data"));
                } else {
                    int total = snapshot.size();
                    int successes;
                    if (snapshot.isEmpty()) {
                        successes = 0;
                    } else {
                        Iterator iterator = snapshot.iterator();
                        successes = 0;
                        while (iterator.hasNext()) {
                            // Counts successful records, and a negative count means the int
                            // wrapped around, which raises an error.
                            if (((TelemetryRecord) iterator.next()).success && ++successes < 0) {
                                CollectionsKt.throwCountOverflow();
                                throw null;
                            }
                        }
                    }
                    int failures = total - successes;
                    // This is float division; for example, 3 successes in 4 records gives 0.75.
                    float successRate = (float) successes / total;
                    ArrayList durations = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(snapshot, 10));
                    Iterator iterator = snapshot.iterator();
                    while (iterator.hasNext()) {
                        durations.add(Long.valueOf(((TelemetryRecord) iterator.next()).durationMs));
                    }
                    // The mean is a double and is truncated to int further down; for example,
                    // durations of 120 and 131 give 125.5, which is stored as 125.
                    double averageDuration = CollectionsKt.averageOfLong(durations);
                    // Groups records by action name in the order each action first appears.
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
                    Map byAction = new LinkedHashMap<>(MapsKt.mapCapacity(grouped.size()));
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
                                    CollectionsKt.throwCountOverflow();
                                    throw null;
                                }
                            }
                        }
                        // Each group holds at least one record, so the division has a non-zero
                        // divisor; 2 of 5 gives 0.4.
                        float groupRate = (float) groupSuccesses / group.size();
                        ArrayList groupDurations = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(group, 10));
                        Iterator groupIterator = group.iterator();
                        while (groupIterator.hasNext()) {
                            groupDurations.add(Long.valueOf(((TelemetryRecord) groupIterator.next()).durationMs));
                        }
                        Pair[] pairs = new Pair[3];
                        double groupAverage = CollectionsKt.averageOfLong(groupDurations);
                        Integer attempts = group.size();
                        pairs[0] = new Pair<>("attempts", attempts);
                        Float rate = groupRate;
                        pairs[1] = new Pair<>("success_rate", rate);
                        Integer average = (int) groupAverage;
                        pairs[2] = new Pair<>("avg_duration_ms", average);
                        byAction.put(key, MapsKt.mapOf(pairs));
                    }
                    // The summary map has six keys. Only total_attempts, overall_success_rate and
                    // avg_duration_ms are read by the text below.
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
                    stats = MapsKt.mapOf(pairs);
                }
                // Only a non-empty snapshot produces total_attempts, so this test chooses between
                // the performance text and an empty group.
                if (stats.containsKey("total_attempts")) {
                    // The group opened here, or the empty one in the else branch, is the one
                    // closed by the first of the two endReplaceGroup calls after this if/else.
                    composer.startReplaceGroup(601227012);
                    String performanceHeader = StringResources_androidKt.stringResource(R.string.monitor_router_performance_header, composer);
                    CompositionLocal typography = TypographyKt.getLocalTypography();
                    TextStyle performanceStyle = ((Typography) composer.consume(typography)).getBodySmall();
                    FontWeight boldWeight = FontWeight.Companion.getBold();
                    TextKt.Text(performanceHeader, null, AppColors.textPrimary, 0L, boldWeight, 0L, null, null, 0L, 0,
                            false, 0, 0, performanceStyle, composer, 196992, 0, 65498);
                    // The Integer count is formatted as a string, for example "12", before it is
                    // placed into the resource text.
                    String attemptsText = context.getString(R.string.monitor_router_attempts,
                            String.valueOf(stats.get("total_attempts")));
                    TextStyle detailStyle = ((Typography) composer.consume(typography)).getBodySmall();
                    long detailColor = AppColors.textSecondary;
                    TextKt.Text(attemptsText, null, detailColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                            detailStyle, composer, 384, 0, 65530);
                    // overallRate stays null unless the map value really is a Float.
                    Object rateObject = stats.get("overall_success_rate");
                    if (rateObject instanceof Float) {
                        overallRate = (Float) rateObject;
                    }
                    if (overallRate != null) {
                        // Both branches open a group so that the single endReplaceGroup below
                        // balances whichever one ran.
                        composer.startReplaceGroup(601937439);
                        String rateText = context.getString(R.string.monitor_router_success_rate,
                                Integer.valueOf((int) (overallRate.floatValue() * 100)));
                        TextKt.Text(rateText, null, detailColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                                ((Typography) composer.consume(typography)).getBodySmall(), composer, 384, 0, 65530);
                    } else {
                        composer.startReplaceGroup(568568853);
                    }
                    composer.endReplaceGroup();
                    String durationText = context.getString(R.string.monitor_router_avg_duration,
                            String.valueOf(stats.get("avg_duration_ms")));
                    TextKt.Text(durationText, null, detailColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                            ((Typography) composer.consume(typography)).getBodySmall(), composer, 384, 0, 65530);
                } else {
                    // An empty group keeps the open and close count the same when there are no
                    // statistics.
                    composer.startReplaceGroup(568568853);
                }
                // Closes the two groups opened by startReplaceGroup(-1781738119) and startReplaceGroup(600565317). The order must
                // match the opens.
                composer.endReplaceGroup();
                // This second close matches the group opened at the start of the expanded branch.
                composer.endReplaceGroup();
            } else {
                // The collapsed branch uses its own group key, so its slots never mix with the
                // expanded branch's slots.
                composer.startReplaceGroup(602581247);
                // The summary text follows healthy, just as the icon and the header colour do.
                String summary = StringResources_androidKt.stringResource(healthy ? R.string.monitor_router_health_working
                        : R.string.monitor_router_health_attention, composer);
                TextStyle summaryStyle = ((Typography) composer.consume(typographyLocal)).getBodyMedium();
                TextKt.Text(summary, null, AppColors.textSecondary, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                        summaryStyle, composer, 384, 0, 65530);
                composer.endReplaceGroup();
            }
            // Closes the outer column node, the first node opened in this body.
            composer.endNode();
        } else {
            // When the body is skipped, the composer jumps past this group and keeps the UI from
            // the previous composition.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
