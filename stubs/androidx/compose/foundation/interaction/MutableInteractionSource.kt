// Stand-in for androidx.compose.foundation.interaction (foundation): only the type is passed (as null).
package androidx.compose.foundation.interaction

interface MutableInteractionSource
