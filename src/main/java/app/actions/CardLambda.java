package app.actions;

import android.content.Context;

import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.material3.TextKt;
import androidx.compose.ui.Modifier;

import app.dispatch.SwitchLambda;

import checks.Intrinsics;

import com.gartevo.icalledtwice.services.CallMonitorService;
import com.gartevo.icalledtwice.utils.PermissionsHelper;

import common.Unit;

import font.TextWeight;

import functions.ComposableCard;
import functions.Function0;
import functions.Function2;

import helpers.ComposeHelpers;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

import layout.RowItemModifier;

import material.TextStyles;

import runtime.Composer;
import runtime.LocalMap;
import runtime.Updater;

import selects.Selection;

import theme.AppColors;
import theme.Spacing;

import ui.Alignments;
import ui.EmptyModifier;
import ui.VerticalAlignment;

import units.TextUnits;

/**
 * One Compose lambda class serving several unrelated call sites; caseIndex selects the branch in
 * invoke and fixes the runtime type expected in payload and in the three arguments.
 */
public final class CardLambda implements ComposableCard {
    public final int caseIndex;
    public final Object payload;

    public CardLambda(int i, Object obj) {
        this.caseIndex = i;
        this.payload = obj;
    }

    /**
     * The selection argument is not kept; this always builds case 4 with the mutex as payload.
     */
    public CardLambda(kotlinx.coroutines.sync.a_2 mutex, Selection selection) {
        this(4, mutex);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.caseIndex) {
            case 0:
                // Card listing the missing permissions
                ArrayList<Pair> list = (ArrayList<Pair>) this.payload;
                Composer composer = (Composer) obj2;
                int intValue2 = ((Integer) obj3).intValue();
                // Bit 0 of the flags forces execution; when bits 0 and 4 give exactly 16 nothing
                // changed, so the body may be skipped and skipToGroupEnd is taken instead.
                if (composer.shouldExecute(intValue2 & 1, (intValue2 & 17) != 16)) {
                    EmptyModifier companion = EmptyModifier.INSTANCE;
                    Modifier padding = androidx.compose.foundation.layout.h_2.e(companion, Spacing.large);
                    androidx.compose.foundation.layout.e_2 columnPolicy = ColumnKt.a(androidx.compose.foundation.layout.a_2.c, Alignments.start, composer, 0);
                    // The key hash is read before startNode so that it identifies this column's
                    // position in the composition, not a child's.
                    int keyHash = Long.hashCode(composer.compoundKeyHash);
                    LocalMap locals = composer.currentLocals();
                    Modifier columnModifier = androidx.compose.ui.b_2.c(padding, composer);
                    Function0 factory = androidx.compose.ui.node.d_2.b;
                    composer.startNode();
                    // A new layout node is created only while inserting; on recomposition the
                    // existing node is reused and only its properties are updated below.
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(columnPolicy, composer, androidx.compose.ui.node.d_2.e);
                    Updater.set(locals, composer, androidx.compose.ui.node.d_2.d);
                    Function2 keyHashSetter = androidx.compose.ui.node.d_2.f;
                    // The key hash setter runs only on insert or when the remembered hash differs,
                    // which avoids rewriting an unchanged node.
                    if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                        ComposeHelpers.setKeyHash(keyHash, composer, keyHash, keyHashSetter);
                    }
                    Updater.set(columnModifier, composer, androidx.compose.ui.node.d_2.c);
                    TextWeight style = TextWeight.BOLD;
                    long errorColor = AppColors.error;
                    TextKt.b("Missing Permissions:", androidx.compose.foundation.layout.h_2.h(companion, 0.0F, 0.0F, 0.0F, Spacing.medium, 7), errorColor, 0L, style, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 197046, 0, 131032);
                    // The replace group wraps the loop so the number of rows may change between
                    // compositions; it is closed by end(false) after the loop.
                    composer.startReplaceGroup(600734859);
                    // An empty list still renders the heading, just with no rows.
                    for (Pair pair : list) {
                        // Only the first element of each pair is shown; the second is not read
                        // here.
                        String permissionName = (String) pair.k;
                        Modifier rowModifier = androidx.compose.foundation.layout.h_2.g(androidx.compose.foundation.layout.m_2.c(companion, 1.0F), 0.0F, 2, 1);
                        VerticalAlignment vertical = Alignments.centerVertically;
                        androidx.compose.foundation.layout.l_2 rowPolicy = RowKt.a(androidx.compose.foundation.layout.a_2.a, vertical, composer, 48);
                        int rowKeyHash = Long.hashCode(composer.compoundKeyHash);
                        LocalMap rowLocals = composer.currentLocals();
                        Modifier rowNodeModifier = androidx.compose.ui.b_2.c(rowModifier, composer);
                        Function0 rowFactory = androidx.compose.ui.node.d_2.b;
                        composer.startNode();
                        if (composer.inserting) {
                            composer.createNode(rowFactory);
                        } else {
                            composer.useNode();
                        }
                        Updater.set(rowPolicy, composer, androidx.compose.ui.node.d_2.e);
                        Updater.set(rowLocals, composer, androidx.compose.ui.node.d_2.d);
                        Function2 rowKeyHashSetter = androidx.compose.ui.node.d_2.f;
                        if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), rowKeyHash)) {
                            ComposeHelpers.setKeyHash(rowKeyHash, composer, rowKeyHash, rowKeyHashSetter);
                        }
                        Updater.set(rowNodeModifier, composer, androidx.compose.ui.node.d_2.c);
                        String str = "• " + permissionName;
                        long textColor = AppColors.onSurface;
                        TextKt.b(str, RowItemModifier.get(), textColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 384, 0, 131064);
                        // Closes the row node opened for this item; each iteration must open and
                        // close exactly one node.
                        composer.end(true);
                    }
                    composer.end(false);
                    // Closes the outer column node; the three end calls must stay matched with
                    // startReplaceGroup and the two startNode calls.
                    composer.end(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                // Card showing how missed calls are currently detected
                Context context2 = (Context) this.payload;
                Composer composer2 = (Composer) obj2;
                int intValue3 = ((Integer) obj3).intValue();
                if (composer2.shouldExecute(intValue3 & 1, (intValue3 & 17) != 16)) {
                    EmptyModifier companion2 = EmptyModifier.INSTANCE;
                    Modifier padding2 = androidx.compose.foundation.layout.h_2.e(companion2, Spacing.large);
                    androidx.compose.foundation.layout.e_2 columnPolicy2 = ColumnKt.a(androidx.compose.foundation.layout.a_2.c, Alignments.start, composer2, 0);
                    int keyHash2 = Long.hashCode(composer2.compoundKeyHash);
                    LocalMap locals2 = composer2.currentLocals();
                    Modifier columnModifier2 = androidx.compose.ui.b_2.c(padding2, composer2);
                    Function0 factory2 = androidx.compose.ui.node.d_2.b;
                    composer2.startNode();
                    if (composer2.inserting) {
                        composer2.createNode(factory2);
                    } else {
                        composer2.useNode();
                    }
                    Updater.set(columnPolicy2, composer2, androidx.compose.ui.node.d_2.e);
                    Updater.set(locals2, composer2, androidx.compose.ui.node.d_2.d);
                    Function2 keyHashSetter2 = androidx.compose.ui.node.d_2.f;
                    if (composer2.inserting || !Intrinsics.areEqual(composer2.rememberedValue(), keyHash2)) {
                        ComposeHelpers.setKeyHash(keyHash2, composer2, keyHash2, keyHashSetter2);
                    }
                    Updater.set(columnModifier2, composer2, androidx.compose.ui.node.d_2.c);
                    TextWeight style2 = TextWeight.BOLD;
                    long primaryColor = AppColors.primary;
                    TextKt.b("Monitoring Status:", androidx.compose.foundation.layout.h_2.h(companion2, 0.0F, 0.0F, 0.0F, Spacing.medium, 7), primaryColor, 0L, style2, 0L, null, null, 0L, 0, false, 0, 0, null, composer2, 197046, 0, 131032);
                    // Only "call_screening" and "read_call_log" select a monitoring line; any
                    // other value, including "none", shows the no-monitoring text.
                    String detectionMethod = PermissionsHelper.INSTANCE.getMissedCallDetectionMethod(context2);
                    boolean fallbackActive = CallMonitorService.Companion.isFallbackMonitoringActive();
                    // For read_call_log, whether the observer is already running picks between the
                    // "Active" and "starting" wording.
                    String statusText = Intrinsics.areEqual(detectionMethod, "call_screening") ? "✅ Primary: Call Screening (Optimal)" : Intrinsics.areEqual(detectionMethod, "read_call_log") ? fallbackActive ? "⚠️ Fallback: Call Log Observer (Active)" : "⚠️ Fallback: Call Log Observer (Permission granted, starting...)" : "❌ No monitoring active";
                    long textColor2 = AppColors.onSurface;
                    TextKt.b(statusText, androidx.compose.foundation.layout.h_2.g(companion2, 0.0F, 2, 1), textColor2, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer2, 432, 0, 131064);
                    // The extra hint is shown only for the exact value "none"; an unrecognised
                    // method gets the red status line without a hint.
                    if (Intrinsics.areEqual(detectionMethod, "none")) {
                        composer2.startReplaceGroup(1441012119);
                        long fontSize = TextUnits.sp(12);
                        long hintColor = AppColors.onSurfaceVariant;
                        TextKt.b("Grant Call Screening role or READ_CALL_LOG permission to enable monitoring", androidx.compose.foundation.layout.h_2.h(companion2, 0.0F, 4, 0.0F, 0.0F, 13), hintColor, fontSize, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer2, 3510, 0, 131056);
                        composer2.end(false);
                    } else {
                        // Each branch opens its own replace group with a distinct key so switching
                        // between hint and no hint does not reuse the wrong slots; both paths
                        // share the end(false) below.
                        if (!Intrinsics.areEqual(detectionMethod, "read_call_log") || fallbackActive) {
                            composer2.startReplaceGroup(1430585579);
                        } else {
                            composer2.startReplaceGroup(1441478359);
                            long fontSize2 = TextUnits.sp(12);
                            long hintColor2 = AppColors.onSurfaceVariant;
                            TextKt.b("Waiting for monitoring service to start...", androidx.compose.foundation.layout.h_2.h(companion2, 0.0F, 4, 0.0F, 0.0F, 13), hintColor2, fontSize2, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer2, 3510, 0, 131056);
                        }
                        composer2.end(false);
                    }
                    composer2.end(true);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                // Card with a bulleted list of strings
                List<String> list2 = (List) this.payload;
                Composer composer3 = (Composer) obj2;
                int intValue4 = ((Integer) obj3).intValue();
                if (composer3.shouldExecute(intValue4 & 1, (intValue4 & 17) != 16)) {
                    EmptyModifier companion3 = EmptyModifier.INSTANCE;
                    Modifier padding3 = androidx.compose.foundation.layout.h_2.e(companion3, Spacing.large);
                    androidx.compose.foundation.layout.e_2 columnPolicy3 = ColumnKt.a(androidx.compose.foundation.layout.a_2.c, Alignments.start, composer3, 0);
                    int keyHash3 = Long.hashCode(composer3.compoundKeyHash);
                    LocalMap locals3 = composer3.currentLocals();
                    Modifier columnModifier3 = androidx.compose.ui.b_2.c(padding3, composer3);
                    Function0 factory3 = androidx.compose.ui.node.d_2.b;
                    composer3.startNode();
                    if (composer3.inserting) {
                        composer3.createNode(factory3);
                    } else {
                        composer3.useNode();
                    }
                    Updater.set(columnPolicy3, composer3, androidx.compose.ui.node.d_2.e);
                    Updater.set(locals3, composer3, androidx.compose.ui.node.d_2.d);
                    Function2 keyHashSetter3 = androidx.compose.ui.node.d_2.f;
                    if (composer3.inserting || !Intrinsics.areEqual(composer3.rememberedValue(), keyHash3)) {
                        ComposeHelpers.setKeyHash(keyHash3, composer3, keyHash3, keyHashSetter3);
                    }
                    Updater.set(columnModifier3, composer3, androidx.compose.ui.node.d_2.c);
                    // Replace group around the loop lets the item count vary across
                    // recompositions.
                    composer3.startReplaceGroup(687099023);
                    for (String str2 : list2) {
                        VerticalAlignment vertical2 = Alignments.centerVertically;
                        Modifier padding4 = androidx.compose.foundation.layout.h_2.g(companion3, 0.0F, Spacing.small, 1);
                        androidx.compose.foundation.layout.l_2 rowPolicy2 = RowKt.a(androidx.compose.foundation.layout.a_2.a, vertical2, composer3, 48);
                        int rowKeyHash2 = Long.hashCode(composer3.compoundKeyHash);
                        LocalMap rowLocals2 = composer3.currentLocals();
                        Modifier rowNodeModifier2 = androidx.compose.ui.b_2.c(padding4, composer3);
                        Function0 rowFactory2 = androidx.compose.ui.node.d_2.b;
                        composer3.startNode();
                        if (composer3.inserting) {
                            composer3.createNode(rowFactory2);
                        } else {
                            composer3.useNode();
                        }
                        Updater.set(rowPolicy2, composer3, androidx.compose.ui.node.d_2.e);
                        Updater.set(rowLocals2, composer3, androidx.compose.ui.node.d_2.d);
                        Function2 rowKeyHashSetter2 = androidx.compose.ui.node.d_2.f;
                        if (composer3.inserting || !Intrinsics.areEqual(composer3.rememberedValue(), rowKeyHash2)) {
                            ComposeHelpers.setKeyHash(rowKeyHash2, composer3, rowKeyHash2, rowKeyHashSetter2);
                        }
                        Updater.set(rowNodeModifier2, composer3, androidx.compose.ui.node.d_2.c);
                        // The bullet and the string are separate texts in one row, so long strings
                        // wrap beside the bullet rather than under it.
                        TextKt.b("• ", null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer3, 6, 0, 131070);
                        TextKt.b(str2, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, ((TextStyles) composer3.consume(androidx.compose.material3.f0_2.a)).body, composer3, 0, 0, 65534);
                        composer3.end(true);
                    }
                    composer3.end(false);
                    composer3.end(true);
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 3:
                SwitchLambda callback = (SwitchLambda) this.payload;
                // Forwards the failure cause; obj may be null if the caller passes none.
                callback.invoke((Throwable) obj);
                return Unit.INSTANCE;
            case 4:
                // Clears the lock owner and releases the mutex
                kotlinx.coroutines.sync.a_2 mutex = (kotlinx.coroutines.sync.a_2) this.payload;
                // The owner is cleared before releasing so a waiter that acquires the mutex does
                // not see the previous owner.
                kotlinx.coroutines.sync.a_2.g.set(mutex, null);
                mutex.d(null);
                return Unit.INSTANCE;
            case 5:
                kotlinx.coroutines.sync.b_2 semaphore = (kotlinx.coroutines.sync.b_2) this.payload;
                semaphore.b();
                return Unit.INSTANCE;
            default:
                CallMonitorService service = (CallMonitorService) this.payload;
                String phoneNumber = (String) obj;
                String name = (String) obj3;
                // A null name is replaced by "Unknown"; the phone number is passed as given.
                service.handleMissedCall(phoneNumber, name != null ? name : "Unknown", null);
                return Unit.INSTANCE;
        }
    }
}
