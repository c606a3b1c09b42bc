// Stand-in for androidx.activity (activity): nothing is drawn, so edge-to-edge changes nothing.
package androidx.activity

/**
 * Does nothing here; androidx lays the window out behind the system bars.
 */
fun ComponentActivity.enableEdgeToEdge() {}
