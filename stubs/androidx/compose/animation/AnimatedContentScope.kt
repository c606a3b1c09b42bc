// Stand-in for androidx.compose.animation (animation): the receiver of a navigation destination's content. Nothing is
// animated here.
package androidx.compose.animation

interface AnimatedContentScope
