// Stand-in for androidx.compose.ui (compose-ui): no composed modifiers exist here, so materializing returns the chain.
package androidx.compose.ui

import androidx.compose.runtime.Composer

fun Composer.materialize(modifier: Modifier): Modifier = modifier

fun Composer.materializeModifier(modifier: Modifier): Modifier = modifier
