/*
 * Draws a tinted, padded backdrop box with a missed-call card centred in it, and starts two
 * context-bound effects when the box first enters composition. The single entry point compares
 * each argument with its last value to decide whether to recompose or skip. It then emits a layout
 * node for the backdrop and places the card inside it. Last, it registers a restart lambda that
 * carries the same arguments, so the runtime can call it again on invalidation. The two effect
 * callbacks are remembered per context instance, and the card content comes from MissedCallCard.
 */
package com.gartevo.icalledtwice.ui.components;

import android.content.Context;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.CardDefaults;
import androidx.compose.material3.CardKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import kotlin.Unit;

import app.actions.MissedWindowAction;

import helpers.ComposeHelpers;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import runtime.Updater;

import theme.AppColors;
import theme.AppShapes;
import theme.OverlayDimens;

import components.MissedCallCard;
import components.MissedCallWarningRestart;

public abstract class MissedCallWarningKt {
    /**
     * Full-screen dimmed overlay with a card about the missed calls; registers a
     * disposable effect and a launched effect bound to the current context.
     */
    public static final void MissedCallWarning(String contactName, int missedCount, int warningCount,
                                         int maxMissedCallsPerDay, Function0 onDismiss,
                                         Composer composer, int parentChanged) {
        // A null contactName or onDismiss throws here, before any restart group is opened, so the
        // composer never sees a half-started group.
        Intrinsics.checkNotNullParameter(contactName, "contactName");
        Intrinsics.checkNotNullParameter(onDismiss, "onDismiss");

        composer.startRestartGroup(1368731479);
        // Each argument gets its own bit pair: the higher value when the composer sees a change
        // and the lower when not. For example, contactName yields 4 or 2 and missedCount yields 32
        // or 16.
        int changed = composer.changed(contactName) ? 4 : 2;
        if (composer.changed(missedCount)) {
            changed |= 32;
        } else {
            changed |= 16;
        }
        // parentChanged is OR-ed in so that what the caller already knows about changed arguments
        // also counts.
        int dirty = parentChanged
                | changed
                | (composer.changed(warningCount) ? 256 : 128)
                | (composer.changed(maxMissedCallsPerDay) ? 2048 : 1024)
                | (composer.changedInstance(onDismiss) ? 16384 : 8192);

        // 9362 is the sum of every 'unchanged' bit (2+16+128+1024+8192), and 9363 adds bit 0. The
        // body therefore runs unless every argument reports unchanged and bit 0 is clear.
        if (composer.shouldExecute((dirty & 9363) != 9362, dirty & 1)) {
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());

            // The DisposableEffect callback is rebuilt only when the context instance differs or
            // nothing has been remembered yet.
            boolean contextChanged = composer.changedInstance(context);
            Object stopVibration = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (contextChanged || stopVibration == empty) {
                stopVibration = new MissedWindowAction(context, 3);
                composer.updateRememberedValue(stopVibration);
            }
            // Keyed on Unit, so the effect starts once when the warning enters composition and is
            // disposed when it leaves; a callback rebuilt on a later pass does not restart it.
            EffectsKt.DisposableEffect(Unit.INSTANCE, (Function1) stopVibration, composer, 0);

            boolean vibrationContextChanged = composer.changedInstance(context);
            Object vibrationEffect = composer.rememberedValue();
            // Same remember pattern as above, so a new context yields a new coroutine block.
            if (vibrationContextChanged || vibrationEffect == empty) {
                vibrationEffect = MissedCallVibration.repeatVibrationEffect(context);
                composer.updateRememberedValue(vibrationEffect);
            }
            // Also keyed on Unit, so the coroutine starts once and is cancelled when the warning
            // leaves composition.
            EffectsKt.LaunchedEffect(Unit.INSTANCE, (Function2) vibrationEffect, composer, 0);

            // Background is applied before padding, so the accent tint at 0.3 alpha covers the
            // full width, including the padded margin around the card.
            Modifier backdropModifier = PaddingKt.padding(
                    BackgroundKt.background(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f),
                            Color.copy(AppColors.accent, 0.3f), RectangleShapeKt.getRectangleShape()),
                    OverlayDimens.padding);
            // Centre alignment puts the card in the middle of the box; false means the box's
            // minimum constraints are not forced onto the card.
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
            int compositeKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, backdropModifier);
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            // A fresh layout node is created on first insertion; on recomposition the existing
            // node is reused.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Updater.set(boxPolicy, composer, ComposeUiNode.Companion.getSetMeasurePolicy());
            Updater.set(localMap, composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The key hash is written only on insertion or when it differs from the remembered
            // one, which avoids redundant node updates.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(compositeKeyHash))) {
                ComposeHelpers.setCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash);
            }
            Updater.set(materialized, composer, ComposeUiNode.Companion.getSetModifier());

            // MissedCallCard takes maxMissedCallsPerDay before warningCount, unlike this method's
            // parameter order, so keep that order when changing either signature.
            CardKt.Card(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f),
                    AppShapes.shape,
                    CardDefaults.INSTANCE.cardColors(AppColors.surfaceColor, 0L, composer, 6, 14),
                    CardDefaults.INSTANCE.cardElevation(8),
                    null,
                    ComposableLambdaKt.rememberComposableLambda(
                            -480151713, true,
                            new MissedCallCard(contactName, missedCount, maxMissedCallsPerDay, warningCount, onDismiss),
                            composer, 54),
                    composer, 196662, 16);
            // Closes the box node opened above, with the card emitted as its only child.
            composer.endNode();
        } else {
            // No argument changed, so the content emitted earlier is kept as is.
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart lambda stores the original arguments and parentChanged so that a later
            // invalidation re-invokes this function with the same inputs.
            scope.updateScope(new MissedCallWarningRestart(contactName, missedCount, warningCount, maxMissedCallsPerDay, onDismiss, parentChanged));
        }
    }
}
