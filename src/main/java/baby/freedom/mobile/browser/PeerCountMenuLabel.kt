/*
 * Builds the peer-count menu label with singular or plural wording.
 */
package baby.freedom.mobile.browser

import androidx.compose.runtime.Composable

private class PeerCountMenuLabel(
    private val peerCount: Long,
) {
    @Composable
    fun MenuLabel() {
        // Only exactly 1 is singular. So 1 gives "1 peer", 0 gives "0 peers" and 5 gives "5
        // peers".
        val label = if (peerCount == 1L) {
            "1 peer"
        } else {
            "$peerCount peers"
        }
        MenuItemLabel(label)
    }
}

internal fun peerCountLabel(peerCount: Long): @Composable () -> Unit = { PeerCountMenuLabel(peerCount).MenuLabel() }
