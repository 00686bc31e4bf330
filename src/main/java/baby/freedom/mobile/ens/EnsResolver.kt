package baby.freedom.mobile.ens

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.bouncycastle.jcajce.provider.digest.Keccak
import org.json.JSONArray
import org.json.JSONObject

/**
 * Looks up an ENS name's Swarm content over Ethereum JSON-RPC: the registry's resolver(bytes32),
 * then that resolver's contenthash(bytes32).
 */
class EnsResolver(private val rpcUrl: () -> String) {
    /** The name's Swarm reference, or null when it has none; IOException when the RPC fails. */
    suspend fun resolve(name: String): String? = withContext(Dispatchers.IO) {
        val node = namehash(name)
        val resolver = call(REGISTRY, "0178b8bf$node").takeLast(40)
        if (resolver.all { it == '0' }) return@withContext null
        // ABI-encoded bytes: offset, length, then the EIP-1577 contenthash.
        val data = call("0x$resolver", "bc1c58d1$node")
        val hash = if (data.length >= 128) data.drop(128).take(2 * data.substring(64, 128).toInt(16)) else ""
        if (hash.length == SWARM.length + 64 && hash.startsWith(SWARM)) hash.substring(SWARM.length) else null
    }

    private fun call(to: String, data: String): String {
        val conn = URL(rpcUrl()).openConnection() as HttpURLConnection
        conn.doOutput = true // so a POST
        conn.setRequestProperty("Content-Type", "application/json")
        val call = JSONObject().put("to", to).put("data", "0x$data")
        val request = JSONObject().put("jsonrpc", "2.0").put("id", 1).put("method", "eth_call")
            .put("params", JSONArray().put(call).put("latest"))
        conn.outputStream.use { it.write(request.toString().toByteArray()) }
        val reply = JSONObject(conn.inputStream.use { it.readBytes().decodeToString() })
        reply.optJSONObject("error")?.let { throw IOException(it.optString("message")) }
        return reply.getString("result").removePrefix("0x").lowercase()
    }

    companion object {
        const val REGISTRY = "0x00000000000C2E074eC69A0bFB2997BA6C7d2e1e"
        const val SWARM = "e40101fa011b20"

        private fun keccak(bytes: ByteArray): ByteArray = Keccak.Digest256().digest(bytes)

        /** EIP-137 namehash, as 64 hex digits. */
        fun namehash(name: String): String = name.lowercase().split('.')
            .foldRight(ByteArray(32)) { label, node -> keccak(node + keccak(label.toByteArray())) }
            .joinToString("") { "%02x".format(it) }
    }
}
