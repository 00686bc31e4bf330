/*
 * Compose UI tests that drive MainActivity under Robolectric. Before each test, two NodeServer
 * instances start on ports 1635 and 8545, both serving the temporary folder and its records file.
 * Each test types into the address bar through go, waits for visible text through waitFor, and
 * checks saved history through Store. After each test both servers stop, and so does SwarmNode.
 * SwarmNode is a process-wide object, so stopping it keeps a node started by one test from
 * carrying into the next.
 */
package baby.freedom.mobile

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.test.ext.junit.runners.AndroidJUnit4
import baby.freedom.mobile.browser.MediaLoadResult
import baby.freedom.mobile.browser.fetchMedia
import baby.freedom.mobile.data.Settings
import baby.freedom.mobile.data.Store
import baby.freedom.mobile.ens.EnsResolver
import baby.freedom.swarm.SwarmNode
import go.NodeServer
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

/** Each job, run from MainActivity, with the gateway and RPC stand-ins on the ports the settings name. */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainActivityTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()
    /**
     * 32 bytes as 64 hex digits. That is the only contenthash length EnsResolver.resolve accepts
     * after the SWARM prefix.
     */
    private val ref = "ab".repeat(32)
    private val page = "bzz://$ref/"
    private val folder = kotlin.io.path.createTempDirectory().toFile().apply {
        File(this, "$ref/index.html").apply { parentFile!!.mkdirs() }.writeText("<p>hi</p>")
        File(this, "records").writeText("${EnsResolver.namehash("site.eth")} $ref")
    }
    private lateinit var servers: List<NodeServer>

    @Before
    fun start() {
        // Each server answers GET as the node API and POST as the RPC, so either port can act as
        // gateway or RPC endpoint. Neither server reports any peers.
        servers = listOf(1635, 8545).map { NodeServer(it, folder.toPath(), listOf(), File(folder, "records").toPath()) }
    }

    @After
    fun stop() {
        servers.forEach { it.stop() }
        SwarmNode.stop()
    }

    /**
     * The whole field is replaced before the IME action submits it, so earlier text never leaks
     * into the next address.
     */
    private fun go(text: String) = rule.onNode(hasSetTextAction()).run {
        performTextReplacement(text)
        performImeAction()
    }

    /**
     * Waits up to 20 seconds until some node's text equals the given text exactly.
     */
    private fun waitFor(text: String) = rule.waitUntil(20_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private fun menu(item: String) {
        rule.onNodeWithContentDescription("Menu").performClick()
        rule.onNodeWithText(item).performClick()
    }

    /**
     * Reads the stored list, so the assertions check what was saved rather than what is shown.
     */
    private fun history() = Store(rule.activity).list(Store.HISTORY).map { it.url }

    @Test
    fun startShowsBrowserScreen() {
        rule.onNodeWithText("Enter address").assertExists()
        rule.onNodeWithContentDescription("Menu").assertExists()
        val view = rule.activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // NATIVE graphics mode makes the draw produce real pixels. The path is relative to the
        // working directory.
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun addressBarLoadsReferencesAndEnsNames() {
        // A blank address is expected to add nothing to history.
        go(" ")
        assertEquals(listOf<String>(), history())
        go("bzz://$ref")
        // The typed reference has no trailing slash, but page does, so the shown address is
        // expected to gain one.
        waitFor(page)
        assertEquals(listOf(page), history())
        // With no record, the registry answers a zero word, resolve returns null, and this message
        // is expected.
        go("none.eth")
        waitFor("none.eth has no Swarm content")
        go("site.eth/a.png")
        waitFor("${page}a.png")
        rule.onNode(hasSetTextAction()).performClick().assertIsFocused()
        // Tapping the screen centre is expected to clear the address bar's focus.
        rule.onAllNodes(isRoot()).onFirst().performTouchInput { click(center) }
        rule.onNode(hasSetTextAction()).assertIsNotFocused()
    }

    @Test
    fun bzzContentIsFetchedAsMedia() {
        val ok = fetchMedia("http://127.0.0.1:1635", page) as MediaLoadResult.Ok
        assertEquals("text/html <p>hi</p>", "${ok.body.mime} ${ok.body.bytes.decodeToString()}")
        // A missing file gets a 404 and is expected to map to Fatal. A failed connection to port 9
        // is expected to map to Transient.
        assertEquals(MediaLoadResult.Fatal, fetchMedia("http://127.0.0.1:1635", "${page}gone.png"))
        assertEquals(MediaLoadResult.Transient, fetchMedia("http://127.0.0.1:9", page))
    }

    @Test
    fun suggestionsOpenWhatIsPicked() {
        Store(rule.activity).add(Store.HISTORY, page, "Home page")
        // The lowercase "home" is expected to find the entry titled "Home page".
        rule.onNode(hasSetTextAction()).performTextInput("home")
        rule.onNodeWithText("Home page").performClick()
        waitFor(page)
    }

    @Test
    fun menuItemsDoTheirJobs() {
        go(page)
        waitFor(page)
        menu("Add bookmark")
        waitFor("Bookmark added")
        menu("Remove bookmark")
        waitFor("Bookmark removed")
        rule.onNodeWithContentDescription("Menu").performClick()
        // After a single page there is nothing ahead, so Forward is expected to be disabled.
        rule.onNodeWithText("Forward").assertIsNotEnabled()
        rule.onNodeWithText("Refresh").performClick()
        menu("New tab")
        rule.onNodeWithText("Enter address").assertExists()
        // Back from the new tab is expected to return to page.
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        waitFor(page)
        // Each pair is a menu item and a text its dialog shows. The "0 peers" item shows Stopped
        // because no node runs yet.
        for ((item, shown) in listOf("History" to "History", "Bookmarks" to "No bookmarks yet", "Settings" to "Run node", "0 peers" to "Stopped")) {
            menu(item)
            rule.onNodeWithText(shown).assertExists()
            rule.onNodeWithContentDescription("Close").performClick()
        }
    }

    @Test
    fun historyAndBookmarksSurviveRestartOpenAndRemove() {
        go(page)
        waitFor(page)
        menu("Add bookmark")
        // Recreating the activity checks that history and the bookmark were stored, not only held
        // in memory.
        rule.activityRule.scenario.recreate()
        menu("History")
        rule.onNodeWithText(page).performClick()
        waitFor(page)
        menu("Bookmarks")
        rule.onNodeWithContentDescription("Remove").performClick()
        rule.onNodeWithText("No bookmarks yet").assertExists()
    }

    @Test
    fun settingsPersistAndTheSwitchRunsTheNode() {
        // SwarmNode puts its data under filesDir/node, and StandIn serves DataDir/bzz on port
        // 1633. This file therefore becomes the node's copy of the page.
        File(rule.activity.filesDir, "node/bzz/$ref/index.html").apply { parentFile!!.mkdirs() }.writeText("node")
        menu("Settings")
        rule.onNodeWithText("Version 1.0").assertExists()
        rule.onNodeWithText("http://127.0.0.1:8545").performTextReplacement("http://127.0.0.1:8546")
        rule.onNode(isToggleable()).performClick()
        // SwarmNode passes one bootnode, and StandIn adds one peer per bootnode, so /peers lists
        // exactly one.
        rule.waitUntil(20_000) { SwarmNode.info.value?.peers == 1L }
        rule.activityRule.scenario.recreate()
        assertEquals("http://127.0.0.1:8546", Settings(rule.activity).rpc)
        rule.onNodeWithContentDescription("Close").performClick()
        // With the 1635 server stopped, the node dialog is expected to show Unreachable next to
        // Running and the node's API address.
        servers[0].stop()
        go(page)
        waitFor(page)
        menu("1 peer")
        rule.onNodeWithText("Running").assertExists()
        rule.onNodeWithText("http://127.0.0.1:1633").assertExists()
        waitFor("Unreachable")
        rule.onNodeWithContentDescription("Close").performClick()
        menu("Settings")
        rule.onNode(isToggleable()).performClick()
        rule.waitForIdle()
        // The switch calls SwarmNode.stop, which sets info to null.
        assertEquals(null, SwarmNode.info.value)
    }
}
