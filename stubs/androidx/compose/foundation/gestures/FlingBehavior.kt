// Stand-in for androidx.compose.foundation.gestures (foundation): only the type is passed (as null).
package androidx.compose.foundation.gestures

interface FlingBehavior
