package baby.freedom.swarm

import java.io.File
import java.io.IOException
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import mobile.Mobile
import mobile.MobileNodeOptions
import org.json.JSONObject

enum class NodeStatus { Starting, Running }

/** What the running node reports; null stands for no node. */
data class NodeInfo(val status: NodeStatus, val peers: Long)

/** The embedded node, run through the mobile binding while Run node is on. */
object SwarmNode {
    const val API = "http://127.0.0.1:1633"
    val info = MutableStateFlow<NodeInfo?>(null)
    private var job: Job? = null

    /** Starts a light node with its data under [filesDir], then reads its status every second. */
    @Synchronized
    fun start(filesDir: File, rpcEndpoint: String) {
        if (job != null) return
        info.value = NodeInfo(NodeStatus.Starting, 0)
        job = CoroutineScope(Dispatchers.IO).launch {
            try {
                Mobile.startNode(MobileNodeOptions().apply {
                    dataDir = File(filesDir, "node").path
                    blockchainRpcEndpoint = rpcEndpoint
                    bootnodes = "/dnsaddr/mainnet.ethswarm.org"
                    fullNodeMode = false
                    swapEnable = true
                })
            } catch (e: Exception) {
                // It failed to start: no node runs.
                update {
                    job = null
                    null
                }
                return@launch
            }
            while (true) {
                val next = try {
                    val healthy = JSONObject(URL("$API/health").readText()).optString("status") == "ok"
                    val peers = JSONObject(URL("$API/peers").readText()).getJSONArray("peers").length()
                    NodeInfo(if (healthy) NodeStatus.Running else NodeStatus.Starting, peers.toLong())
                } catch (e: IOException) {
                    NodeInfo(NodeStatus.Starting, 0)
                }
                update { next }
                delay(1000)
            }
        }
    }

    /** stop() cancels under this lock, so no status lands after it. */
    private fun CoroutineScope.update(next: () -> NodeInfo?) = synchronized(this@SwarmNode) {
        if (isActive) info.value = next()
    }

    @Synchronized
    fun stop() {
        job?.cancel() ?: return
        job = null
        Mobile.stopNode()
        info.value = null
    }
}
