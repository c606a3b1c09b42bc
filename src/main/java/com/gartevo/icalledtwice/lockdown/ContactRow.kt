package com.gartevo.icalledtwice.lockdown

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.actions.ScreenClickAction
import com.gartevo.icalledtwice.managers.PreferencesManager
import com.gartevo.icalledtwice.models.EmergencyContact
import com.gartevo.icalledtwice.ui.components.ButtonStyle
import components.UiComponents
import graphics.Colors

/**
 * An emergency contact's row on the lockdown screen: the name, a call button and a message button. While the
 * contact's own call is ringing, the call button answers it instead.
 */
@Composable
fun ContactRow(
    contact: EmergencyContact,
    onCall: Function0<*>,
    onMessage: Function0<*>,
    preferencesManager: PreferencesManager
) {
    val context = LocalContext.current
    val phone = contact.getPrimaryPhoneNumber()
    val ringing = remember(phone) { mutableStateOf(false) }
    LaunchedEffect(phone) { watchEmergencyContactMatch(phone, ringing) }
    val callAction = remember(contact, onCall) { ScreenClickAction(preferencesManager, phone, context, onCall, ringing) }
    val name = contact.buttonName ?: contact.displayName
    val callLabel = if (ringing.value) "Answer $name" else "Call $name"
    Row(Modifier.fillMaxWidth(), Arrangement.spacedBy(8.dp), Alignment.CenterVertically, { row, composer, _ ->
        Text(name, with(row) { Modifier.weight(1f) }, Color(Colors.TEXT), 16.sp, FontWeight.Bold, TextUnit.Unspecified,
            null, null, TextUnit.Unspecified, 0, true, 1, 1, null, composer, 0, 0, 0)
        UiComponents.AppButton(callLabel, callAction, null, ButtonStyle.PRIMARY, true, null, false, composer, 0, 0)
        UiComponents.AppButton("Message $name", onMessage, null, ButtonStyle.SECONDARY, true, null, false, composer, 0, 0)
    }, currentComposer, 0, 0)
}
