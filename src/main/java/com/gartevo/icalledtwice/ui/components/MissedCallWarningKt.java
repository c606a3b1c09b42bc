package com.gartevo.icalledtwice.ui.components;

import android.content.Context;

import androidx.compose.foundation.c_2;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.h_2;
import androidx.compose.foundation.layout.m_2;
import androidx.compose.material3.CardKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.b_2;
import androidx.compose.ui.node.d_2;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import base.UnitValue;

import app.actions.MissedWindowAction;

import composeutil.KeyedUpdater;

import functions.Function0;
import functions.Function1;
import functions.Function2;

import graphics.BasicShapes;
import graphics.ColorFactory;

import intrinsics.NullChecks;

import lambdas.ComposableLambdas;

import layout.MeasurePolicy;

import material.CardStyles;

import runtime.ComposeFunctions;
import runtime.ComposerDefaults;
import runtime.LocalValueMap;
import runtime.RuntimeComposer;
import runtime.StateHolder;
import runtime.Trigger;

import theme.AppColors;
import theme.AppShapes;
import theme.MenuDimens;

import uicore.AlignmentConstants;
import uicore.EmptyModifier;

import uinode.Nodes;

import components.MissedCallCard;
import components.MissedCallCardHost;

public abstract class MissedCallWarningKt {
    /**
     * Full-screen dimmed overlay with a card about the missed calls; registers a
     * disposable effect and a launched effect bound to the current context.
     */
    public static final void MissedCallWarning(String contactName, int missedCount, int warningCount,
                                         int maxMissedCallsPerDay, Function0 onDismiss,
                                         RuntimeComposer composer, int parentChanged) {
        // Both reference arguments are null-checked before any composer call, so a null name or
        // dismiss callback fails before a group is opened.
        NullChecks.checkParameter("contactName", contactName);
        NullChecks.checkParameter("onDismiss", onDismiss);

        composer.startRestartGroup(1368731479);
        // Each parameter gets a two-bit slot in the changed mask: the lower value means unchanged
        // and the higher means changed; contactName takes bits 1-2 and missedCount bits 4-5.
        int changed = composer.changed(contactName) ? 4 : 2;
        if (composer.changedInt(missedCount)) {
            changed |= 32;
        } else {
            changed |= 16;
        }
        // The remaining slots step by a factor of eight: warningCount 128/256,
        // maxMissedCallsPerDay 1024/2048, onDismiss 8192/16384, all merged with the caller's own
        // mask.
        int changed2 = parentChanged
                | changed
                | (composer.changedInt(warningCount) ? 256 : 128)
                | (composer.changedInt(maxMissedCallsPerDay) ? 2048 : 1024)
                | (composer.changedInstance(onDismiss) ? 16384 : 8192);

        // 9363 masks the low "unchanged" bit of all five slots plus bit 0; a result of exactly
        // 9362 means every slot reported unchanged, and only then may the body be skipped.
        if (composer.shouldExecute(changed2 & 1, (changed2 & 9363) != 9362)) {
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.LocalContext);

            boolean invalid2 = composer.changedInstance(context);
            Object rememberedValue = composer.rememberedValue();
            StateHolder companion = ComposerDefaults.Empty;
            // The action is rebuilt only when the context instance differs or nothing is
            // remembered yet, so recomposition with the same context keeps the same effect object.
            if (invalid2 || rememberedValue == companion) {
                rememberedValue = new MissedWindowAction(context, 3);
                composer.updateRememberedValue(rememberedValue);
            }
            // The Unit key means the disposable effect runs once on entry and disposes only when
            // this composable leaves the composition.
            ComposeFunctions.disposableEffect(UnitValue.INSTANCE, (Function1) rememberedValue, composer);

            boolean invalidEf = composer.changedInstance(context);
            Object effectRv = composer.rememberedValue();
            // This has its own remembered slot, read after the first one, so the order of these
            // two remember blocks must stay fixed across recompositions.
            if (invalidEf || effectRv == companion) {
                effectRv = new MissedCallWarningKt$MissedCallWarning$2$1(context, null);
                composer.updateRememberedValue(effectRv);
            }
            // Keyed on Unit as well, so the coroutine starts once and is not restarted on
            // recomposition.
            ComposeFunctions.launchedEffect(UnitValue.INSTANCE, composer, (Function2) effectRv);

            // Full-size backdrop filled with the accent colour at 30% alpha over a rectangle, so
            // the screen behind shows through dimmed.
            Modifier modifierCombine = h_2.e(
                    c_2.d(m_2.c(EmptyModifier.INSTANCE, 1.0f),
                            ColorFactory.copy(0.3f, AppColors.accent), BasicShapes.RectangleShape),
                    MenuDimens.fillModifier);
            MeasurePolicy measurePolicyRememberBoxMeasurePolicy = BoxKt.e(AlignmentConstants.Center, false);
            int hashCode = Long.hashCode(composer.compositeKeyHash);
            LocalValueMap currentCompositionLocalMap = composer.currentCompositionLocalMap();
            Modifier modifierMaterialize = b_2.c(modifierCombine, composer);
            Nodes.Root.getClass();
            Function0 function0 = d_2.b;
            // A new layout node is created only while inserting; otherwise the existing node is
            // reused and only its properties are updated below.
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(function0);
            } else {
                composer.useNode();
            }
            ComposeFunctions.set(measurePolicyRememberBoxMeasurePolicy, composer, d_2.e);
            ComposeFunctions.set(currentCompositionLocalMap, composer, d_2.d);
            Function2 function2 = d_2.f;
            // The composite key hash is reapplied only on insertion or when it differs from the
            // stored one, which avoids redundant node updates.
            if (composer.inserting || !NullChecks.areEqual(composer.rememberedValue(), Integer.valueOf(hashCode))) {
                KeyedUpdater.initKeyed(hashCode, composer, hashCode, function2);
            }
            ComposeFunctions.set(modifierMaterialize, composer, d_2.c);

            CardKt.a(m_2.c(EmptyModifier.INSTANCE, 1.0f),
                    AppShapes.shape,
                    CardStyles.cardColors(AppColors.surfaceColor, 0L, composer, 6, 14),
                    CardStyles.cardElevation(62, 8),
                    null,
                    ComposableLambdas.composableLambda(
                            -480151713,
                            new MissedCallCard(contactName, missedCount, maxMissedCallsPerDay, warningCount, onDismiss),
                            composer),
                    composer, 196662, 16);
            composer.endNode(true);
        } else {
            composer.skipToGroupEnd();
        }
        // A null trigger means nothing read here can invalidate it; otherwise the host re-invokes
        // this function with the same arguments on recomposition.
        Trigger endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new MissedCallCardHost(contactName, missedCount, warningCount, maxMissedCallsPerDay, onDismiss, parentChanged);
        }
    }
}
