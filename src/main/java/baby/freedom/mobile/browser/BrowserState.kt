package baby.freedom.mobile.browser

import android.content.Context
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import baby.freedom.mobile.data.Settings
import baby.freedom.mobile.data.Store
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** One tab: its page, where its Swarm content comes from, and its next snackbar message. */
class BrowserState(private val store: Store) {
    var url by mutableStateOf("")
    var canGoBack by mutableStateOf(false)
    var canGoForward by mutableStateOf(false)
    var message by mutableStateOf<String?>(null)

    @Volatile var swarmBase: String? = null
    var webView: WebView? = null

    fun load(url: String) {
        visited(url)
        webView?.loadUrl(url)
    }

    private fun visited(url: String) {
        this.url = url
        // Saved with an empty title; onReceivedTitle later replaces the row with the page title,
        // and the replace also makes it the newest row.
        store.add(Store.HISTORY, url, "")
    }

    /** The tab's WebView; bzz:// requests are fetched from [swarmBase], the node or gateway. */
    fun createWebView(context: Context) = webView ?: WebView(context).also { view ->
        webView = view
        // Runs only when the tab has no view yet; later calls return the same WebView, so a tab
        // shown again keeps its page and back history.
        view.settings.javaScriptEnabled = true
        view.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, title: String) = store.add(Store.HISTORY, view.url ?: url, title)
        }
        view.webViewClient = object : WebViewClient() {
            override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
                val url = request.url.toString()
                val base = swarmBase
                if (!url.startsWith("bzz://")) return null
                // A transient failure is tried once more before it shows as an error.
                val result = if (base == null) MediaLoadResult.Transient else fetchMedia(base, url).let {
                    if (it is MediaLoadResult.Transient) fetchMedia(base, url) else it
                }
                if (result is MediaLoadResult.Ok) return WebResourceResponse(result.body.mime, null, result.body.bytes.inputStream())
                // With no source the result is Transient. After the retry, a Fatal (4xx) shows as
                // 404 and anything else as 502, each with a plain-text body naming the url.
                val status = if (result is MediaLoadResult.Fatal) 404 else 502
                return WebResourceResponse("text/plain", "utf-8", status, "Error", emptyMap(), "Could not load $url".byteInputStream())
            }

            override fun doUpdateVisitedHistory(view: WebView, url: String, isReload: Boolean) {
                // load already recorded its url, so only navigation to a different url, such as a
                // followed link, is recorded here; reloads are not.
                if (!isReload && url != this@BrowserState.url) visited(url)
                canGoBack = view.canGoBack()
                canGoForward = view.canGoForward()
            }
        }
        if (url.isNotEmpty()) view.loadUrl(url)
    }
}

/** The open tabs, and the browser screen's hook that other screens open urls through. */
class TabsState(private val store: Store) {
    val tabs = mutableStateListOf(BrowserState(store))
    var index by mutableIntStateOf(0)
    val current get() = tabs[index]
    var requestSubmit: ((String) -> Unit)? = null

    fun newTab() {
        tabs += BrowserState(store)
        index = tabs.lastIndex
    }

    /** Closes the current tab and shows the one before it. */
    fun close() {
        tabs.removeAt(index)
        // With tabs [A, B, C] and index 1, B is removed and index becomes 0, showing A; closing
        // index 0 keeps 0, which is now the next tab.
        index = (index - 1).coerceAtLeast(0)
    }
}

/** Fetches bzz://REF/PATH from [base]/bzz/REF/PATH. */
fun fetchMedia(base: String, url: String): MediaLoadResult = try {
    val conn = URL("$base/bzz/${url.removePrefix("bzz://")}").openConnection() as HttpURLConnection
    when (conn.responseCode) {
        // Keeps the type before any ';', so "text/html; charset=utf-8" gives "text/html". A 4xx is
        // Fatal; other codes and IOExceptions are Transient and worth one retry.
        200 -> MediaLoadResult.Ok(
            MediaBody(conn.inputStream.use { it.readBytes() }, conn.contentType?.substringBefore(';') ?: "application/octet-stream"),
        )
        in 400..499 -> MediaLoadResult.Fatal
        else -> MediaLoadResult.Transient
    }
} catch (e: IOException) {
    MediaLoadResult.Transient
}

/** Tells whether the gateway in the settings answers. */
class GatewayProbe(private val settings: Settings) {
    val url get() = settings.gateway

    suspend fun reachable(): Boolean = withContext(Dispatchers.IO) {
        try {
            (URL("$url/health").openConnection() as HttpURLConnection).run {
                // Runs on Dispatchers.IO with 3000 ms connect and read limits, so an unreachable
                // gateway yields false after a bounded wait and never blocks the main thread.
                connectTimeout = 3000
                readTimeout = 3000
                responseCode == 200
            }
        } catch (e: IOException) {
            false
        }
    }
}
