/*
 * Shows the Swarm node's state in an overlay: a coloured status line, the API url row, the peer
 * count and a gateway section. NodeScreen gets its node info from the caller, so it redraws as
 * that changes. GatewaySection makes its own GatewayProbe and checks the gateway once each time it
 * is shown.
 */
package baby.freedom.mobile.browser

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cancel
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Sync
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import baby.freedom.mobile.data.Settings
import baby.freedom.swarm.NodeInfo
import baby.freedom.swarm.NodeStatus

@Composable
fun NodeScreen(nodeInfo: NodeInfo?, onClose: () -> Unit) {
    // A null nodeInfo counts as stopped and shows a red cancel icon; running is green with a
    // check, starting is orange with a sync icon.
    val status = when (nodeInfo?.status) {
        NodeStatus.Running -> NodeStatusTriple(Color(0xFF2E7D32), Icons.Filled.CheckCircle, "Running")
        NodeStatus.Starting -> NodeStatusTriple(Color(0xFFEF6C00), Icons.Filled.Sync, "Starting")
        null -> NodeStatusTriple(Color(0xFFC62828), Icons.Filled.Cancel, "Stopped")
    }
    FullScreenScaffold("Node", onClose) { padding ->
        LazyColumn(Modifier.padding(padding)) {
            item {
                Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                    Icon(status.icon, contentDescription = null, Modifier.padding(end = 8.dp), status.color)
                    Text(status.label, color = status.color)
                }
            }
            item { ComposableSingletonsNodeScreenKt.apiUrlRow() }
            // Peers show 0 while there is no node info.
            item { DetailRow("Peers", "${nodeInfo?.peers ?: 0}") }
            item(content = ComposableSingletonsNodeScreenKt.gatewaySection)
        }
    }
}

@Composable
internal fun DetailRow(label: String, value: String, mono: Boolean = false) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        Text(label, Modifier.weight(1f))
        Text(value, fontFamily = if (mono) FontFamily.Monospace else null)
    }
}

/** The gateway in the settings, and whether it answers. */
@Composable
internal fun GatewaySection() {
    val context = LocalContext.current
    // Built from its own Settings over the same preferences; probe.url reads the gateway value
    // from that instance.
    val probe = remember { GatewayProbe(Settings(context)) }
    // produceState starts at null, shown as "Checking", and runs the probe once when the section
    // enters composition; it does not repeat while shown.
    val reachable by produceState<Boolean?>(null) { value = probe.reachable() }
    Column {
        DetailRow("Gateway", probe.url, mono = true)
        DetailRow("Gateway status", when (reachable) { null -> "Checking"; true -> "Reachable"; false -> "Unreachable" })
    }
}
