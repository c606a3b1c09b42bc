/*
 * Shared pieces for the setup permission screens: a permission card with a granted mark or a Grant
 * button, a slider card that keeps its own position in remembered state, a re-read of eight basic
 * grants into Compose states, and two Context helpers. The cards call the Compose runtime
 * directly, passing composers and group markers by hand, so each conditional child sits inside a
 * replace group keyed by its condition. updateBasicPermissionStates and isGranted only read grants
 * and never request one. findActivity reaches the hosting Activity for screens that need one.
 * These functions share the AppScreensKt class with the other files that carry the same file
 * annotations.
 */
@file:JvmName("AppScreensKt")
@file:JvmMultifileClass

package com.gartevo.icalledtwice.ui.screens

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import app.actions.SettingsCardRestart
import com.gartevo.icalledtwice.ui.components.ButtonStyle
import com.gartevo.icalledtwice.utils.PermissionsHelper
import components.UiComponents
import theme.AppColors
import theme.Dimens
import kotlin.math.roundToInt

/**
 * A permission card: [title], [description] and, until [granted], a Grant button; tapping the card
 * or the button runs [onGrant] (which asks Android).
 */
@Composable
fun optionCard(title: String, description: String, granted: Boolean, onGrant: () -> Unit) {
    // A granted card is not clickable, so tapping it asks for nothing. Until then the whole card
    // runs onGrant, the same callback as the button.
    val cardModifier = if (granted) Modifier.fillMaxWidth() else Modifier.fillMaxWidth().clickable(onClick = onGrant)
    // Each nested call must receive the composer of the content lambda it sits in (c, then cc,
    // then rc), not the outer one.
    Card(cardModifier, null, null, null, null, { _, c, _ ->
        Column(Modifier.padding(Dimens.cardPadding.dp), null, null, { _, cc, _ ->
            Row(Modifier.fillMaxWidth(), null, Alignment.CenterVertically, { _, rc, _ ->
                Text(title, null, Color(AppColors.headerText), 16.sp, FontWeight.Bold, TextUnit.Unspecified, null, null,
                    TextUnit.Unspecified, 0, true, 1, 1, null, rc, 0, 0, 0)
                // The replace group keyed 1 or 0 by granted gives the optional Granted mark its
                // own group, so a change of granted swaps that group instead of shifting the row's
                // other slots. startReplaceGroup and endReplaceGroup must stay paired around the
                // if.
                rc.startReplaceGroup(if (granted) 1 else 0)
                if (granted) {
                    Text("✓ Granted", null, Color(AppColors.success), 14.sp, null, TextUnit.Unspecified, null, null,
                        TextUnit.Unspecified, 0, true, 1, 1, null, rc, 0, 0, 0)
                }
                rc.endReplaceGroup()
            }, cc, 0, 0)
            // The call has the same shape as the title's but passes Int.MAX_VALUE where the title
            // passes 1, so the description is not held to a single line.
            Text(description, null, Color(AppColors.bodyText), 13.sp, null, TextUnit.Unspecified, null, null,
                TextUnit.Unspecified, 0, true, Int.MAX_VALUE, 1, null, cc, 0, 0, 0)
            // This uses the same replace-group pattern as the Granted mark, for the Grant button,
            // which shows only while not granted.
            cc.startReplaceGroup(if (granted) 1 else 0)
            if (!granted) {
                UiComponents.AppButton("Grant", onGrant, null, ButtonStyle.SECONDARY, true, null, false, cc, 0, 0)
            }
            cc.endReplaceGroup()
        }, c, 0, 0)
    }, currentComposer, 0, 0)
}

/**
 * A settings card with a slider over [range] in [steps] steps (whole numbers): [onChange] gets each
 * value as it is set, [onChangeFinished] the value the slider is released on. Its restart lambda is
 * SettingsCardRestart.
 */
fun settingsCard(
    title: String,
    description: String,
    value: Int,
    range: ClosedFloatingPointRange<Float>,
    steps: Int,
    onChange: Function1<Int, Any?>,
    onChangeFinished: Function1<Int, Any?>?,
    composer: Composer,
    changed: Int,
) {
    // The restart group lets the card recompose on its own. It is closed at the end and given a
    // restart lambda.
    val c = composer.startRestartGroup(-1027391412)
    c.startReplaceGroup(-1027391000)
    // The slider position is remembered once, from the first value, and then this card owns it. A
    // later value from the caller is not copied in, so the heading follows the user's drag.
    var current = c.rememberedValue()
    if (current === Composer.Empty) {
        current = mutableStateOf(value.toFloat())
        c.updateRememberedValue(current)
    }
    c.endReplaceGroup()
    // The cast holds because this slot only ever stores the mutableStateOf(Float) created just
    // above.
    @Suppress("UNCHECKED_CAST")
    val sliderValue = current as MutableState<Float>
    Card(Modifier.fillMaxWidth(), null, null, null, null, { _, cc, _ ->
        Column(Modifier.padding(Dimens.cardPadding.dp), null, null, { _, col, _ ->
            Text("$title: ${sliderValue.value.roundToInt()}", null, Color(AppColors.headerText), 15.sp, FontWeight.Bold,
                TextUnit.Unspecified, null, null, TextUnit.Unspecified, 0, true, 1, 1, null, col, 0, 0, 0)
            Text(description, null, Color(AppColors.bodyText), 13.sp, null, TextUnit.Unspecified, null, null,
                TextUnit.Unspecified, 0, true, Int.MAX_VALUE, 1, null, col, 0, 0, 0)
            // Each move stores the raw float and reports the rounded one, so a position of 7.6 is
            // shown and passed on as 8. On release, onChangeFinished reads the stored state, and
            // the call is skipped when it is null.
            Slider(sliderValue.value, { v: Float ->
                sliderValue.value = v
                onChange.invoke(v.roundToInt())
            }, Modifier.fillMaxWidth(), true, range, steps, { onChangeFinished?.invoke(sliderValue.value.roundToInt()) },
                col, 0)
        }, cc, 0, 0)
    }, c, 0, 0)
    // endRestartGroup may return null, and then no restart is registered. Otherwise
    // SettingsCardRestart is given the original arguments, including the first value, so a restart
    // recomposes with the same inputs.
    c.endRestartGroup()?.updateScope(
        @Suppress("UNCHECKED_CAST")
        (SettingsCardRestart(title, description, value, range, steps, onChange, onChangeFinished, changed)
            as Function2<Composer, Int, Unit>),
    )
}

/**
 * Reads the basic permission grants again into their states: overlay, emergency calls (CALL_PHONE),
 * answering calls, phone state, notifications, contacts, sending and receiving SMS.
 */
fun updateBasicPermissionStates(
    context: Context,
    overlay: MutableState<Boolean>,
    emergencyCall: MutableState<Boolean>,
    answerCalls: MutableState<Boolean>,
    phoneState: MutableState<Boolean>,
    postNotifications: MutableState<Boolean>,
    contacts: MutableState<Boolean>,
    sendSms: MutableState<Boolean>,
    receiveSms: MutableState<Boolean>,
) {
    // Overlay, notifications and contacts are checked through PermissionsHelper. The other five
    // are single runtime permissions checked with isGranted.
    overlay.value = PermissionsHelper.hasOverlayPermission(context)
    emergencyCall.value = context.isGranted(Manifest.permission.CALL_PHONE)
    answerCalls.value = context.isGranted(Manifest.permission.ANSWER_PHONE_CALLS)
    phoneState.value = context.isGranted(Manifest.permission.READ_PHONE_STATE)
    postNotifications.value = PermissionsHelper.hasNotificationPermission(context)
    contacts.value = PermissionsHelper.hasContactsPermissions(context)
    sendSms.value = context.isGranted(Manifest.permission.SEND_SMS)
    receiveSms.value = context.isGranted(Manifest.permission.RECEIVE_SMS)
}

/**
 * Any result other than PERMISSION_GRANTED counts as not granted.
 */
internal fun Context.isGranted(permission: String): Boolean =
    ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

internal fun Context.findActivity(): Activity {
    var current: Context? = this
    // The loop follows baseContext links. For example, a themed wrapper around the Activity
    // resolves to the Activity after one step. A context that is neither an Activity nor a
    // ContextWrapper ends the walk with null.
    while (current != null && current !is Activity) current = (current as? ContextWrapper)?.baseContext
    // When no Activity is found, error throws IllegalStateException. Callers such as the setup
    // screens cannot go on without one.
    return current as? Activity ?: error("The setup screens need an Activity")
}
