// Stand-in for androidx.compose.ui.graphics (ui-graphics): shapes are kept as values, never drawn.
package androidx.compose.ui.graphics

/**
 * No createOutline here, which every real Shape must implement.
 */
interface Shape
