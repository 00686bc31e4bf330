/*
 * Builds the app's one window. A Store and a Settings are made once per activity, then a Compose
 * tree keeps the tab list, the node status flow and which overlay screen is open. The browser
 * screen is always composed. Its menu callback sets the screen value, and the chosen history,
 * bookmarks, settings or node screen closes by setting it back to Browser. The run-node setting
 * starts or stops the Swarm node.
 */
package baby.freedom.mobile

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import baby.freedom.mobile.browser.BookmarksScreen
import baby.freedom.mobile.browser.BrowserScreen
import baby.freedom.mobile.browser.HistoryScreen
import baby.freedom.mobile.browser.NodeScreen
import baby.freedom.mobile.browser.Screen
import baby.freedom.mobile.browser.SettingsScreen
import baby.freedom.mobile.browser.TabsState
import baby.freedom.mobile.data.Settings
import baby.freedom.mobile.data.Store
import baby.freedom.swarm.SwarmNode

/** Shows the browser screen, and the screen its menu opens over it. */
class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val store = Store(this)
        val settings = Settings(this)
        setContent {
            MaterialTheme {
                val tabsState = remember { TabsState(store) }
                val nodeInfo = SwarmNode.info.collectAsState()
                // rememberSaveable restores the open overlay after the activity is recreated,
                // while the plain remember on tabsState keeps tabs only across recompositions.
                var screen by rememberSaveable { mutableStateOf(Screen.Browser) }
                val close = { screen = Screen.Browser }
                // Keyed only on runNode, so it runs on first composition and whenever the switch
                // flips; a changed rpc is used the next time the node starts.
                LaunchedEffect(settings.runNode) {
                    if (settings.runNode) SwarmNode.start(filesDir, settings.rpc) else SwarmNode.stop()
                }
                BrowserScreen(tabsState, store, settings, nodeInfo) { screen = it }
                // Drawn after BrowserScreen, so the chosen screen lies over it while the browser
                // and its WebView stay composed underneath.
                when (screen) {
                    Screen.Browser -> Unit
                    Screen.History -> HistoryScreen(store, tabsState, close)
                    Screen.Bookmarks -> BookmarksScreen(store, tabsState, close)
                    Screen.Settings -> SettingsScreen(settings, close)
                    Screen.Node -> NodeScreen(nodeInfo.value, close)
                }
            }
        }
    }
}
