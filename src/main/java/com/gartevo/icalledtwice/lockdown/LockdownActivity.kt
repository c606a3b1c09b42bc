package com.gartevo.icalledtwice.lockdown

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import app.actions.CardContent
import app.lockdown.LockdownScreen
import app.ui.LockdownBackCallback
import calllog.LockdownMessage
import com.gartevo.icalledtwice.managers.PreferencesManager
import com.gartevo.icalledtwice.models.EmergencyContact
import com.gartevo.icalledtwice.utils.SMSCore

/**
 * The lockdown screen, shown while a lockdown is active: the clock, calls and messages to the emergency contacts,
 * the emergency call, and the unlock code. Back does nothing; the screen closes when the lockdown ends.
 */
class LockdownActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val prefs = PreferencesManager.getInstance(this)
        // The screen can be started or restored when no lockdown is active. It then closes before
        // registering the receiver, which is why onDestroy tolerates an unregistered receiver.
        if (!prefs.isLockdownActive()) {
            finish()
            return
        }
        // Not exported, so only this app's broadcasts can close the screen. The controller sends
        // ACTION_LOCKDOWN_ENDED with its own package set.
        ContextCompat.registerReceiver(
            this, lockdownEnded, IntentFilter(LockdownController.ACTION_LOCKDOWN_ENDED), ContextCompat.RECEIVER_NOT_EXPORTED
        )
        // Added with this activity as lifecycle owner, so the callback is removed when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, LockdownBackCallback(this))
        setContent {
            // endLockdown sends ACTION_LOCKDOWN_ENDED, and the receiver below turns that into
            // finish().
            LockdownContent(prefs) { LockdownController.endLockdown(this) }
        }
    }

    /** Closes the screen when the lockdown ends. */
    private val lockdownEnded = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Log.d("LockdownActivity", "Lockdown ended - closing the lockdown screen")
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // A lockdown that ended while the screen was away closes it on its return.
        if (!PreferencesManager.getInstance(this).isLockdownActive()) finish()
    }

    override fun onDestroy() {
        try {
            unregisterReceiver(lockdownEnded)
        } catch (e: IllegalArgumentException) {
            // Never registered: the screen closed at once.
        }
        super.onDestroy()
    }
}

/** The lockdown screen's content; [onUnlock] ends the lockdown after a correct code. */
@Suppress("UNCHECKED_CAST")
@Composable
fun LockdownContent(prefs: PreferencesManager, onUnlock: () -> Unit) {
    val context = LocalContext.current
    // All of this state uses remember, not rememberSaveable. A recreated activity starts with an
    // empty draft, code and dialog.
    val contacts = remember { mutableStateOf(emptyList<EmergencyContact>()) }
    val clockTime = remember { mutableStateOf("") }
    val emergencyCallMessage = remember { mutableStateOf("") }
    val contactCallMessage = remember { mutableStateOf("") }
    val dialogContact = remember { mutableStateOf<EmergencyContact?>(null) }
    val draft = remember { mutableStateOf("") }
    val showDialog = remember { mutableStateOf(false) }
    val unlockCode = remember { mutableStateOf("") }
    val showError = remember { mutableStateOf(false) }
    val errorMessage = remember { mutableStateOf("") }
    // Keyed on Unit, so each effect starts once when the content first composes and is cancelled
    // when it leaves.
    LaunchedEffect(Unit) { loadEmergencyContacts(prefs, contacts) }
    LaunchedEffect(Unit) { updateClockTime(clockTime) }
    // Call messages fade after a few seconds.
    LaunchedEffect(emergencyCallMessage.value) { clearFirstTextAfterDelay(emergencyCallMessage) }
    // Keyed on the text, so a new message cancels the running wait and gets its own full delay.
    // The two messages fade independently.
    LaunchedEffect(contactCallMessage.value) { clearSecondTextAfterDelay(contactCallMessage) }
    // Remembered, so LockdownScreen gets the same lambda instance on every recomposition.
    val onCall = remember { { Log.i("LockdownActivity", "Call placed from the lockdown screen") } }

    // The unchecked cast, allowed by the @Suppress above, gives the result the card-content lambda
    // type that Card takes below.
    val header = CardContent(3, prefs, clockTime) as Function3<ColumnScope, Composer, Int, *>
    val body = LockdownScreen(
        prefs.emergencyNumber, onCall, context, onUnlock, emergencyCallMessage, contacts, prefs, contactCallMessage,
        dialogContact, draft, showDialog, unlockCode, showError, errorMessage
    ) as Function3<ColumnScope, Composer, Int, *>
    // Only non-empty messages are joined. With ("", "Message to A not sent") the status is just
    // that one line. With both empty it is "".
    val status = listOf(emergencyCallMessage.value, contactCallMessage.value).filter { it.isNotEmpty() }.joinToString("\n")
    // Both cards share these red-on-white colours.
    val lockdownColors = CardDefaults.cardColors(Color(0xFFB71C1C), Color.White, currentComposer, 0, 0)
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState(0, currentComposer, 0, 1)).padding(16.dp),
        Arrangement.spacedBy(12.dp), null, { _, composer, _ ->
            Card(Modifier.fillMaxWidth(), null, lockdownColors, null, null, header, composer, 0, 0)
            Text(status, null, Color.White, 14.sp, null, TextUnit.Unspecified, null, null, TextUnit.Unspecified, 0, true,
                Int.MAX_VALUE, 1, null, composer, 0, 0, 0)
            Card(Modifier.fillMaxWidth(), null, lockdownColors, null, null, body, composer, 0, 0)
        }, currentComposer, 0, 0)

    // Read into a local so the non-null smart cast also holds inside the lambdas below.
    val contact = dialogContact.value
    if (showDialog.value && contact != null) {
        TextCompositionDialog(
            contact, prefs, draft.value,
            onMessageChange = { draft.value = it },
            onCancel = { showDialog.value = false },
            onSend = {
                val phone = contact.getPrimaryPhoneNumber()
                val text = draft.value.trim()
                if (SMSCore.sendSMS(context, phone, text, useSubscriptionId = true)) {
                    // Only a sent message is stored and clears the draft. On failure the draft
                    // stays and the failure shows in the status line.
                    prefs.addLockdownMessage(phone, text, isOutgoing = true)
                    draft.value = ""
                } else {
                    contactCallMessage.value = "Message to ${contact.displayName} not sent"
                }
            }
        )
    }
}

/** The message dialog for [contact]: the lockdown thread, the draft [message] and Cancel / Send. */
@Suppress("UNCHECKED_CAST")
@Composable
fun TextCompositionDialog(
    contact: EmergencyContact,
    prefs: PreferencesManager,
    message: String,
    onMessageChange: (String) -> Unit,
    onCancel: () -> Unit,
    onSend: () -> Unit
) {
    val phone = contact.getPrimaryPhoneNumber()
    // Keyed on the phone: another contact's number loads that thread instead of keeping the
    // previous one.
    val messages: MutableState<List<LockdownMessage>> = remember(phone) { mutableStateOf(prefs.getLockdownMessages(phone)) }
    // Restarted when the phone changes and cancelled when the dialog leaves composition.
    LaunchedEffect(phone) { watchLockdownMessages(prefs, contact, messages) }
    val focusRequester = remember { FocusRequester() }
    LaunchedEffect(Unit) { requestInitialFocus(focusRequester) }
    val send = {
        onSend()
        // The thread shows the sent message at once, without waiting for the next poll.
        messages.value = prefs.getLockdownMessages(phone)
    }
    val content = TextCompositionDialogContent(contact, messages, message, onMessageChange, onCancel, send)
        as Function3<ColumnScope, Composer, Int, *>
    // This modifier attaches focusRequester. The effect at the top runs after this composition, so
    // the requester is attached by then.
    Card(Modifier.fillMaxWidth().focusRequester(focusRequester), null, null, null, null, content, currentComposer, 0, 0)
}
