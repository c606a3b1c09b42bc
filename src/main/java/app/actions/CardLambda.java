/*
 * Builds the content of several composable cards and one missed-call callback behind a single
 * Function3. caseIndex picks the branch and payload carries that branch's input. Cases 0 to 2 take
 * the composer from the second argument and the change flags from the third, then emit a padded
 * column node whose children are text lines or rows of text. Case 0 lists missing permissions,
 * case 1 describes the missed-call monitoring state and case 2 lists strings as bullets. Any other
 * index forwards a phone number and caller name to the call monitor service, and every branch
 * returns Unit.
 */
package app.actions;

import android.content.Context;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.TextKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.jvm.internal.Intrinsics;

import com.gartevo.icalledtwice.services.CallMonitorService;
import com.gartevo.icalledtwice.utils.PermissionsHelper;

import kotlin.Unit;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import helpers.ComposeHelpers;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

import runtime.Updater;

import theme.AppColors;
import theme.Spacing;

/**
 * Both fields are final, so one instance serves one branch for its whole life. The payload must
 * have the type its branch casts to, or invoke throws ClassCastException.
 */
public final class CardLambda implements Function3 {
    /**
     * Selects the branch in invoke: 0, 1 and 2 are the card bodies, and every other value is the
     * missed-call forwarder.
     */
    public final int caseIndex;
    /**
     * Branch input: a list of pairs for case 0, a Context for case 1, a list of strings for case 2
     * and a CallMonitorService for any other index.
     */
    public final Object payload;

    public CardLambda(int caseIndex, Object payload) {
        this.caseIndex = caseIndex;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2, Object arg3) {
        switch (this.caseIndex) {
            case 0:
                // Card listing the missing permissions
                ArrayList<Pair> missing = (ArrayList<Pair>) this.payload;
                Composer composer = (Composer) arg2;
                int changed = ((Integer) arg3).intValue();
                // When shouldExecute declines, the else branch calls skipToGroupEnd, so the
                // composer keeps what it emitted before instead of rebuilding the card.
                if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
                    Modifier.Companion modifierCompanion = Modifier.Companion;
                    // The outer column gets Spacing.large padding on every side and stacks its
                    // children from the top, aligned to the start.
                    Modifier paddedModifier = PaddingKt.padding(modifierCompanion, Spacing.large);
                    MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
                    // The current composite key hash is captured before the node starts and is
                    // written to the node below only when needed.
                    int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                    Modifier columnModifier = ComposedModifierKt.materializeModifier(composer, paddedModifier);
                    Function0 factory = ComposeUiNode.Companion.getConstructor();
                    // The column node stays open until the endNode after the loop, so the heading
                    // and every row emitted in between become its children. A new node is created
                    // on first insertion and the existing one is reused otherwise.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(columnPolicy, composer, ComposeUiNode.Companion.getSetMeasurePolicy());
                    Updater.set(locals, composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    Function2 keyHashSetter = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    // The key hash is written only on first insertion or when the remembered value
                    // differs from the current hash, so an unchanged composition skips the setter.
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                        ComposeHelpers.setCompositeKeyHash(keyHash, composer, keyHash, keyHashSetter);
                    }
                    Updater.set(columnModifier, composer, ComposeUiNode.Companion.getSetModifier());
                    FontWeight bold = FontWeight.Companion.getBold();
                    long errorColor = AppColors.error;
                    // Bold heading in the error color, with Spacing.medium padding below it to
                    // separate it from the list.
                    TextKt.Text("Missing Permissions:", PaddingKt.padding(modifierCompanion, 0.0F, 0.0F, 0.0F, Spacing.medium), errorColor, 0L, bold, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 197046, 0, 131032);
                    // The replace group wraps the loop, so the number of rows can change between
                    // compositions. An empty list leaves only the heading inside the column.
                    composer.startReplaceGroup(600734859);
                    for (Pair pair : missing) {
                        // Only the first element of each pair is shown; the second element is not
                        // read here.
                        String permissionName = (String) pair.getFirst();
                        // Each row spans the full width, has a vertical padding of 2 and no
                        // horizontal padding, and centers its content vertically.
                        Modifier rowModifier = PaddingKt.padding(SizeKt.fillMaxWidth(modifierCompanion, 1.0F), 0.0F, 2);
                        Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
                        MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, composer, 48);
                        int rowKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
                        Modifier rowNodeModifier = ComposedModifierKt.materializeModifier(composer, rowModifier);
                        Function0 rowFactory = ComposeUiNode.Companion.getConstructor();
                        // Each row follows the same node steps as the column: create or reuse,
                        // then set measure policy, locals, key hash and modifier, and close with
                        // endNode.
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(rowFactory);
                        } else {
                            composer.useNode();
                        }
                        Updater.set(rowPolicy, composer, ComposeUiNode.Companion.getSetMeasurePolicy());
                        Updater.set(rowLocals, composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                        Function2 rowKeyHashSetter = ComposeUiNode.Companion.getSetCompositeKeyHash();
                        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), rowKeyHash)) {
                            ComposeHelpers.setCompositeKeyHash(rowKeyHash, composer, rowKeyHash, rowKeyHashSetter);
                        }
                        Updater.set(rowNodeModifier, composer, ComposeUiNode.Companion.getSetModifier());
                        // A first element of READ_CALL_LOG gives the line "• READ_CALL_LOG".
                        String bulletLine = "• " + permissionName;
                        long textColor = AppColors.onSurface;
                        // Weight 1 with fill set lets the text take all the row width that is left
                        // over.
                        TextKt.Text(bulletLine, RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1f, true), textColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 384, 0, 131064);
                        // Closes this row only. The endNode after endReplaceGroup closes the outer
                        // column.
                        composer.endNode();
                    }
                    composer.endReplaceGroup();
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                // Card showing how missed calls are currently detected
                Context context2 = (Context) this.payload;
                Composer composer2 = (Composer) arg2;
                int changed2 = ((Integer) arg3).intValue();
                if (composer2.shouldExecute((changed2 & 17) != 16, changed2 & 1)) {
                    Modifier.Companion modifierCompanion2 = Modifier.Companion;
                    Modifier paddedModifier2 = PaddingKt.padding(modifierCompanion2, Spacing.large);
                    MeasurePolicy columnPolicy2 = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer2, 0);
                    int keyHash2 = Long.hashCode(composer2.getCompositeKeyHashCode());
                    CompositionLocalMap locals2 = composer2.getCurrentCompositionLocalMap();
                    Modifier columnModifier2 = ComposedModifierKt.materializeModifier(composer2, paddedModifier2);
                    Function0 factory2 = ComposeUiNode.Companion.getConstructor();
                    composer2.startReusableNode();
                    if (composer2.getInserting()) {
                        composer2.createNode(factory2);
                    } else {
                        composer2.useNode();
                    }
                    Updater.set(columnPolicy2, composer2, ComposeUiNode.Companion.getSetMeasurePolicy());
                    Updater.set(locals2, composer2, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    Function2 keyHashSetter2 = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    if (composer2.getInserting() || !Intrinsics.areEqual(composer2.rememberedValue(), keyHash2)) {
                        ComposeHelpers.setCompositeKeyHash(keyHash2, composer2, keyHash2, keyHashSetter2);
                    }
                    Updater.set(columnModifier2, composer2, ComposeUiNode.Companion.getSetModifier());
                    FontWeight bold2 = FontWeight.Companion.getBold();
                    long primaryColor = AppColors.primary;
                    TextKt.Text("Monitoring Status:", PaddingKt.padding(modifierCompanion2, 0.0F, 0.0F, 0.0F, Spacing.medium), primaryColor, 0L, bold2, 0L, null, null, 0L, 0, false, 0, 0, null, composer2, 197046, 0, 131032);
                    // The status comes from two inputs: the detection method string from
                    // PermissionsHelper and whether the service's fallback monitoring is running.
                    String detectionMethod = PermissionsHelper.INSTANCE.getMissedCallDetectionMethod(context2);
                    boolean fallbackActive = CallMonitorService.Companion.isFallbackMonitoringActive();
                    // "call_screening" gives the primary line. "read_call_log" gives the fallback
                    // line, marked active or starting by fallbackActive. Any other value, "none"
                    // included, gives the no-monitoring line.
                    String statusText = Intrinsics.areEqual(detectionMethod, "call_screening") ? "✅ Primary: Call Screening (Optimal)" : Intrinsics.areEqual(detectionMethod, "read_call_log") ? fallbackActive ? "⚠️ Fallback: Call Log Observer (Active)" : "⚠️ Fallback: Call Log Observer (Permission granted, starting...)" : "❌ No monitoring active";
                    long textColor2 = AppColors.onSurface;
                    // The status line uses the surface text color and a vertical padding of 2.
                    TextKt.Text(statusText, PaddingKt.padding(modifierCompanion2, 0.0F, 2), textColor2, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer2, 432, 0, 131064);
                    // The grant hint shows only when the method is exactly "none". A method string
                    // outside the three known values shows the no-monitoring status with no hint.
                    if (Intrinsics.areEqual(detectionMethod, "none")) {
                        composer2.startReplaceGroup(1441012119);
                        long fontSize = TextUnitKt.getSp(12);
                        long hintColor = AppColors.onSurfaceVariant;
                        TextKt.Text("Grant Call Screening role or READ_CALL_LOG permission to enable monitoring", PaddingKt.padding(modifierCompanion2, 0.0F, 4, 0.0F, 0.0F), hintColor, fontSize, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer2, 3510, 0, 131056);
                        composer2.endReplaceGroup();
                    } else {
                        // Each branch opens its own replace group and shares the one
                        // endReplaceGroup below. The group opened here stays empty, so call
                        // screening, or call log with the fallback running, adds no second line.
                        if (!Intrinsics.areEqual(detectionMethod, "read_call_log") || fallbackActive) {
                            composer2.startReplaceGroup(1430585579);
                        } else {
                            // The call log permission is granted but the fallback is not running
                            // yet. A smaller waiting hint in the variant color appears, matching
                            // the "starting..." status above.
                            composer2.startReplaceGroup(1441478359);
                            long fontSize2 = TextUnitKt.getSp(12);
                            long hintColor2 = AppColors.onSurfaceVariant;
                            TextKt.Text("Waiting for monitoring service to start...", PaddingKt.padding(modifierCompanion2, 0.0F, 4, 0.0F, 0.0F), hintColor2, fontSize2, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer2, 3510, 0, 131056);
                        }
                        composer2.endReplaceGroup();
                    }
                    composer2.endNode();
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                // Card with a bulleted list of strings
                List<String> items = (List) this.payload;
                Composer composer3 = (Composer) arg2;
                int changed3 = ((Integer) arg3).intValue();
                if (composer3.shouldExecute((changed3 & 17) != 16, changed3 & 1)) {
                    Modifier.Companion modifierCompanion3 = Modifier.Companion;
                    Modifier paddedModifier3 = PaddingKt.padding(modifierCompanion3, Spacing.large);
                    MeasurePolicy columnPolicy3 = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer3, 0);
                    int keyHash3 = Long.hashCode(composer3.getCompositeKeyHashCode());
                    CompositionLocalMap locals3 = composer3.getCurrentCompositionLocalMap();
                    Modifier columnModifier3 = ComposedModifierKt.materializeModifier(composer3, paddedModifier3);
                    Function0 factory3 = ComposeUiNode.Companion.getConstructor();
                    composer3.startReusableNode();
                    if (composer3.getInserting()) {
                        composer3.createNode(factory3);
                    } else {
                        composer3.useNode();
                    }
                    Updater.set(columnPolicy3, composer3, ComposeUiNode.Companion.getSetMeasurePolicy());
                    Updater.set(locals3, composer3, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    Function2 keyHashSetter3 = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    if (composer3.getInserting() || !Intrinsics.areEqual(composer3.rememberedValue(), keyHash3)) {
                        ComposeHelpers.setCompositeKeyHash(keyHash3, composer3, keyHash3, keyHashSetter3);
                    }
                    Updater.set(columnModifier3, composer3, ComposeUiNode.Companion.getSetModifier());
                    // The replace group around the loop lets rows be added or removed between
                    // compositions. An empty list renders an empty padded column.
                    composer3.startReplaceGroup(687099023);
                    for (String item : items) {
                        Alignment.Vertical centerVertically2 = Alignment.Companion.getCenterVertically();
                        // Rows have no horizontal padding and Spacing.small vertical padding, and
                        // they center their two texts vertically.
                        Modifier rowModifier2 = PaddingKt.padding(modifierCompanion3, 0.0F, Spacing.small);
                        MeasurePolicy rowPolicy2 = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically2, composer3, 48);
                        int rowKeyHash2 = Long.hashCode(composer3.getCompositeKeyHashCode());
                        CompositionLocalMap rowLocals2 = composer3.getCurrentCompositionLocalMap();
                        Modifier rowNodeModifier2 = ComposedModifierKt.materializeModifier(composer3, rowModifier2);
                        Function0 rowFactory2 = ComposeUiNode.Companion.getConstructor();
                        composer3.startReusableNode();
                        if (composer3.getInserting()) {
                            composer3.createNode(rowFactory2);
                        } else {
                            composer3.useNode();
                        }
                        Updater.set(rowPolicy2, composer3, ComposeUiNode.Companion.getSetMeasurePolicy());
                        Updater.set(rowLocals2, composer3, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                        Function2 rowKeyHashSetter2 = ComposeUiNode.Companion.getSetCompositeKeyHash();
                        if (composer3.getInserting() || !Intrinsics.areEqual(composer3.rememberedValue(), rowKeyHash2)) {
                            ComposeHelpers.setCompositeKeyHash(rowKeyHash2, composer3, rowKeyHash2, rowKeyHashSetter2);
                        }
                        Updater.set(rowNodeModifier2, composer3, ComposeUiNode.Companion.getSetModifier());
                        // The bullet is its own Text in the default style. Only the item text
                        // below uses bodyMedium, read from LocalTypography at this point in the
                        // composition.
                        TextKt.Text("• ", null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer3, 6, 0, 131070);
                        TextKt.Text(item, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, ((Typography) composer3.consume(TypographyKt.getLocalTypography())).getBodyMedium(), composer3, 0, 0, 65534);
                        composer3.endNode();
                    }
                    composer3.endReplaceGroup();
                    composer3.endNode();
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                // Forwarding branch: arg1 is the phone number, arg3 is the caller name and arg2 is
                // not read. A null name becomes "Unknown", and handleMissedCall always gets null
                // as its third argument.
                CallMonitorService service = (CallMonitorService) this.payload;
                String phoneNumber = (String) arg1;
                String name = (String) arg3;
                service.handleMissedCall(phoneNumber, name != null ? name : "Unknown", null);
                return Unit.INSTANCE;
        }
    }
}
