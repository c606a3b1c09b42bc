package com.gartevo.icalledtwice.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Checkbox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.actions.Contact
import theme.AppColors

/**
 * One device contact in the picker: a check box and the name with the contact's numbers. Tapping the
 * row or the box toggles the contact; a disabled row (the limit of 4 is reached) does nothing.
 */
@Composable
fun ContactItem(contact: Contact, isSelected: Boolean, isEnabled: Boolean, onToggle: () -> Unit) {
    // With isEnabled false, neither the row tap nor the box reacts, so the limit of 4 holds from
    // both paths.
    Row(Modifier.fillMaxWidth().clickable(isEnabled) { onToggle() }, null, Alignment.CenterVertically, { _, c, _ ->
        Checkbox(isSelected, { _: Boolean -> onToggle() }, null, isEnabled, null, c, 0)
        Column(null, null, null, { _, cc, _ ->
            screenText(contact.displayName, cc, Color.Unspecified, 16.sp, FontWeight.Bold)
            // Every number is shown, so a contact with two numbers reads "A, B".
            screenText(contact.phoneNumbers.joinToString(", "), cc, Color(AppColors.secondaryText), 14.sp)
        }, c, 0, 0)
    }, currentComposer, 0, 0)
}
