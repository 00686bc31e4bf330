package baby.freedom.mobile.browser

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Bookmarks
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import baby.freedom.mobile.data.Settings
import baby.freedom.mobile.data.Store
import baby.freedom.mobile.data.UrlSuggestion
import baby.freedom.mobile.ens.EnsResolver
import baby.freedom.swarm.NodeInfo
import baby.freedom.swarm.NodeStatus
import baby.freedom.swarm.SwarmNode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The screens the browser screen's menu opens over it. */
enum class Screen { Browser, History, Bookmarks, Settings, Node }

private val ENS_NAME = Regex("""([^/:\s]+\.eth)(/.*)?""", RegexOption.IGNORE_CASE)
private val REFERENCE = Regex("""(?:bzz://)?([0-9a-fA-F]{64})(/.*)?""")

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BrowserScreen(
    tabsState: TabsState,
    store: Store,
    settings: Settings,
    currentNodeInfo: State<NodeInfo?>,
    onOpen: (Screen) -> Unit,
) {
    val state = tabsState.current
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    val scope = rememberCoroutineScope()
    val addressBarEdited = remember { mutableStateOf(false) }
    val resolvingEns = remember { mutableStateOf(false) }
    val menuExpanded = remember { mutableStateOf(false) }
    var typed by remember { mutableStateOf("") }
    var focused by remember { mutableStateOf(false) }
    var bookmarksChanged by remember { mutableStateOf(0) }
    // Rebuilt only when the settings object changes; the lambda reads settings.rpc when it is
    // invoked, not once here.
    val ens = remember(settings) { EnsResolver { settings.rpc } }
    val gatewayProbe = remember(settings) { GatewayProbe(settings) }
    val snackbarHostState = remember { SnackbarHostState() }
    val isBookmarked = remember(state.url, bookmarksChanged) { store.isBookmarked(state.url) }
    val text = if (addressBarEdited.value) typed else state.url
    // rememberUpdatedState refreshes this value on each recomposition, so anyone holding submitUrl
    // reaches the current tab, settings.runNode and node info.
    val submitUrl by rememberUpdatedState { url: String ->
        submit(
            keyboardController, focusManager, scope, addressBarEdited, resolvingEns, ens, settings.runNode,
            gatewayProbe, currentNodeInfo, state, url,
        )
    }
    // Keyed on tabsState, so the hook is installed once; because it reads submitUrl on every call,
    // it still targets the current tab after tabs change.
    DisposableEffect(tabsState) {
        tabsState.requestSubmit = { submitUrl(it) }
        RequestSubmitDisposable(tabsState)
    }
    // Restarts when the message changes. After the snackbar is dismissed it clears the message, so
    // the same text set again later shows again.
    LaunchedEffect(state.message) {
        state.message?.let {
            snackbarHostState.showSnackbar(it)
            state.message = null
        }
    }
    // Back first goes back in the tab's history, else closes the tab when more than one is open;
    // with one tab and no history it is disabled and Back goes to the system.
    BackHandler(enabled = state.canGoBack || tabsState.tabs.size > 1) {
        if (state.canGoBack) state.webView?.goBack() else tabsState.close()
    }
    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    TextField(
                        value = text,
                        onValueChange = {
                            typed = it
                            addressBarEdited.value = true
                        },
                        modifier = Modifier.fillMaxWidth().onFocusChanged { focused = it.isFocused },
                        placeholder = { Text("Enter address") },
                        singleLine = true,
                        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Go),
                        keyboardActions = KeyboardActions(onGo = {
                            scope.launch {
                                delayedSubmit(
                                    state, text, keyboardController, focusManager, scope, addressBarEdited, resolvingEns,
                                    ens, settings.runNode, gatewayProbe, currentNodeInfo,
                                )
                            }
                        }),
                    )
                },
                actions = {
                    IconButton(onClick = { menuExpanded.value = true }) {
                        Icon(Icons.Filled.MoreVert, contentDescription = "Menu")
                    }
                    DropdownMenu(expanded = menuExpanded.value, onDismissRequest = { menuExpanded.value = false }) {
                        // The toggle uses isBookmarked from before the click to choose both the
                        // store call and the message, then bumps bookmarksChanged so the
                        // isBookmarked lookup asks the store again.
                        TopBarMenuContent(
                            state = state,
                            onToggleBookmark = {
                                if (isBookmarked) {
                                    store.remove(Store.BOOKMARKS, state.url)
                                } else {
                                    store.add(Store.BOOKMARKS, state.url, state.webView?.title.orEmpty())
                                }
                                state.message = if (isBookmarked) "Bookmark removed" else "Bookmark added"
                                bookmarksChanged++
                            },
                            onForward = { state.webView?.goForward() },
                            onNewTab = tabsState::newTab,
                            onReload = { state.webView?.reload() },
                            onOpenHistory = { onOpen(Screen.History) },
                            onOpenBookmarks = { onOpen(Screen.Bookmarks) },
                            onOpenSettings = { onOpen(Screen.Settings) },
                            onOpenNode = { onOpen(Screen.Node) },
                            isBookmarked = isBookmarked,
                            menuExpanded = menuExpanded,
                            peerCount = currentNodeInfo.value?.peers ?: 0,
                        )
                    }
                },
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState, snackbar = ComposableSingletonsBrowserScreenKt.snackbar) },
    ) { padding ->
        Box(
            Modifier.padding(padding).fillMaxSize().pointerInput(focused) {
                // Keyed on focused, so the block restarts on focus changes and waits for pointer
                // events only while the address bar is focused.
                if (focused) awaitPointerEventScope { awaitTapAndDismiss(focusManager, keyboardController) }
            },
        ) {
            // key(state) replaces the AndroidView when the current tab changes, and its factory
            // asks the new tab for its WebView, which createWebView reuses if that tab already has
            // one. Without the key, the first view would stay, since factory runs once.
            key(state) { AndroidView(factory = state::createWebView, modifier = Modifier.fillMaxSize()) }
            if (resolvingEns.value) LinearProgressIndicator(Modifier.fillMaxWidth())
            // Suggestions show only while editing non-blank text; remember(typed) queries the
            // store again on each change, history before bookmarks, one row per url.
            if (addressBarEdited.value && typed.isNotBlank()) {
                val items = remember(typed) { store.suggestions(typed.trim()) }
                LazyColumn(Modifier.fillMaxWidth().background(MaterialTheme.colorScheme.surface)) {
                    items(
                        items.size,
                        key = SuggestionItemKey({ it.url }, items),
                        contentType = SuggestionItemContentType(NullSuggestionContentType, items),
                    ) { index -> with(SuggestionItemContent(items, typed, submitUrl)) { Row(index) } }
                }
            }
        }
    }
}

/**
 * Hides the keyboard and opens what was typed: an ENS name, a Swarm reference or a web address.
 * Swarm content comes from the running node, else from the gateway when it answers.
 */
internal fun submit(
    keyboardController: SoftwareKeyboardController?,
    focusManager: FocusManager,
    scope: CoroutineScope,
    addressBarEdited: MutableState<Boolean>,
    resolvingEns: MutableState<Boolean>,
    ens: EnsResolver,
    runNodeEnabled: Boolean,
    gatewayProbe: GatewayProbe,
    currentNodeInfo: State<NodeInfo?>,
    state: BrowserState,
    typed: String,
) {
    // The keyboard, focus and edit flag are reset before the empty check, so Go on a blank bar
    // still hides the keyboard and shows the tab's url again.
    keyboardController?.hide()
    focusManager.clearFocus()
    addressBarEdited.value = false
    val text = typed.trim()
    if (text.isEmpty()) return
    // state is the tab at call time, so a slow ENS lookup still loads into that tab even if the
    // user switches tabs meanwhile.
    scope.launch {
        val name = ENS_NAME.matchEntire(text)?.groupValues
        val reference = REFERENCE.matchEntire(text)?.groupValues
        val url = when {
            name != null -> {
                resolvingEns.value = true
                val found = try {
                    ens.resolve(name[1]).also { if (it == null) state.message = "${name[1]} has no Swarm content" }
                } catch (e: Exception) {
                    state.message = "Could not look up ${name[1]}"
                    null
                } finally {
                    resolvingEns.value = false
                }
                "bzz://${found ?: return@launch}${name[2].ifEmpty { "/" }}"
            }
            reference != null -> "bzz://${reference[1].lowercase()}${reference[2].ifEmpty { "/" }}"
            text.startsWith("http://") || text.startsWith("https://") -> text
            else -> "https://$text"
        }
        if (url.startsWith("bzz://")) {
            state.swarmBase = when {
                runNodeEnabled && currentNodeInfo.value?.status == NodeStatus.Running -> SwarmNode.API
                gatewayProbe.reachable() -> gatewayProbe.url
                else -> {
                    state.message = "Neither the node nor the gateway is reachable"
                    return@launch
                }
            }
        }
        state.load(url)
    }
}

/** A suggestion's title and url, the typed text in bold. */
@Composable
internal fun SuggestionRow(suggestion: UrlSuggestion, query: String, onClick: () -> Unit) {
    Column(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 8.dp)) {
        if (suggestion.title.isNotBlank()) Text(marked(suggestion.title, query), maxLines = 1)
        Text(marked(suggestion.url, query), style = MaterialTheme.typography.bodySmall, maxLines = 1)
    }
}

/**
 * Bolds the first case-insensitive match: "Example Domain" with query "dom" gives start 8 and bold
 * from 8 to 11. The empty check matters because indexOf of an empty query is 0.
 */
private fun marked(text: String, query: String) = buildAnnotatedString {
    append(text)
    val start = text.indexOf(query, ignoreCase = true)
    if (query.isNotEmpty() && start >= 0) addStyle(SpanStyle(fontWeight = FontWeight.Bold), start, start + query.length)
}

@Composable
internal fun MenuItemLabel(label: String) {
    Text(label)
}

/**
 * Wraps a label or an icon in a composable lambda; a null content description marks the icon as
 * decorative for accessibility.
 */
private fun menuLabel(label: String): @Composable () -> Unit = { MenuItemLabel(label) }

private fun menuIcon(icon: ImageVector): @Composable () -> Unit = { Icon(icon, contentDescription = null) }

internal fun forwardMenuLabel() = menuLabel("Forward")

internal fun forwardMenuIcon() = menuIcon(Icons.AutoMirrored.Filled.ArrowForward)

internal fun newTabLabel() = menuLabel("New tab")

internal fun newTabIcon() = menuIcon(Icons.Filled.Add)

internal fun refreshLabel() = menuLabel("Refresh")

internal fun refreshIcon() = menuIcon(Icons.Filled.Refresh)

internal fun historyLabel() = menuLabel("History")

internal fun historyIcon() = menuIcon(Icons.Filled.History)

internal fun bookmarksLabel() = menuLabel("Bookmarks")

internal fun bookmarksIcon() = menuIcon(Icons.Filled.Bookmarks)

internal fun settingsLabel() = menuLabel("Settings")

internal fun settingsIcon() = ComposableSingletonsBrowserScreenKt.settingsIcon

internal fun nodeIcon() = ComposableSingletonsBrowserScreenKt.nodesIcon
