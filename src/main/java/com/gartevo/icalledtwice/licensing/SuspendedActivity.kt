package com.gartevo.icalledtwice.licensing

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.actions.ComposeScreenLambda

/**
 * Shown while the licence is suspended: the payment problem, the payment link (from the "payment_url" extra, or the
 * account page), and buttons that open it.
 */
class SuspendedActivity : ComponentActivity() {

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val paymentUrl = intent.getStringExtra("payment_url") ?: FALLBACK_PAYMENT_URL
        val openPayment = { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(paymentUrl))) }
        setContent {
            Column(Modifier.padding(24.dp), null, null, { _, c, _ ->
                Text("Protection Suspended", null, Color.Unspecified, 22.sp, FontWeight.Bold, TextUnit.Unspecified,
                    null, null, TextUnit.Unspecified, 0, true, Int.MAX_VALUE, 1, null, c, 0, 0, 0)
                Card(null, null, null, null, null, ComposeScreenLambda(9) as Function3<ColumnScope, Composer, Int, *>, c, 0, 0)
                Text(paymentUrl, null, Color.Unspecified, TextUnit.Unspecified, null, TextUnit.Unspecified,
                    null, null, TextUnit.Unspecified, 0, true, Int.MAX_VALUE, 1, null, c, 0, 0, 0)
                Button(openPayment, null, true, null, null, null, ComposeScreenLambda(10) as Function3<RowScope, Composer, Int, *>, c, 0, 0)
                OutlinedButton(openPayment, null, true, null, null, null, ComposeScreenLambda(8) as Function3<RowScope, Composer, Int, *>, c, 0, 0)
            }, currentComposer, 0, 0)
        }
    }

    companion object {
        const val FALLBACK_PAYMENT_URL = "https://billing.example/account"
    }
}
