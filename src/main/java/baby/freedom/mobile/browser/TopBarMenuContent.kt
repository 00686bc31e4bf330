/*
 * Builds the browser top bar's overflow menu as a vertical list of eight items. Each item first
 * closes the menu by writing false to the shared menuExpanded state and then calls its matching
 * callback. The function holds no state of its own: labels, icons and enabled flags come from the
 * caller's BrowserState, isBookmarked and peerCount, so the menu recomposes when those change.
 */
package baby.freedom.mobile.browser

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun TopBarMenuContent(
    state: BrowserState,
    onToggleBookmark: () -> Unit,
    onForward: () -> Unit,
    onNewTab: () -> Unit,
    onReload: () -> Unit,
    onOpenHistory: () -> Unit,
    onOpenBookmarks: () -> Unit,
    onOpenSettings: () -> Unit,
    onOpenNode: () -> Unit,
    isBookmarked: Boolean,
    menuExpanded: MutableState<Boolean>,
    peerCount: Long
) {
    // IntrinsicSize.Max sizes the column to its widest item, so every row shares one width.
    Column(
        modifier = Modifier
            .width(IntrinsicSize.Max)
            .padding(vertical = 8.dp, horizontal = 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Disabled while the URL is empty or only whitespace, since there is no page to bookmark;
        // the label and icon both switch on isBookmarked.
        DropdownMenuItem(
            text = bookmarkLabel(isBookmarked),
            onClick = {
                menuExpanded.value = false
                onToggleBookmark()
            },
            leadingIcon = bookmarkIcon(isBookmarked),
            enabled = state.url.isNotBlank()
        )

        // Enabled only while state.canGoForward is true.
        DropdownMenuItem(
            text = forwardMenuLabel(),
            onClick = {
                menuExpanded.value = false
                onForward()
            },
            leadingIcon = forwardMenuIcon(),
            enabled = state.canGoForward
        )

        // Items from here on pass no enabled argument, so they keep the default and are always
        // clickable.
        DropdownMenuItem(
            text = newTabLabel(),
            onClick = {
                menuExpanded.value = false
                onNewTab()
            },
            leadingIcon = newTabIcon()
        )

        DropdownMenuItem(
            text = refreshLabel(),
            onClick = {
                menuExpanded.value = false
                onReload()
            },
            leadingIcon = refreshIcon()
        )

        DropdownMenuItem(
            text = historyLabel(),
            onClick = {
                menuExpanded.value = false
                onOpenHistory()
            },
            leadingIcon = historyIcon()
        )

        DropdownMenuItem(
            text = bookmarksLabel(),
            onClick = {
                menuExpanded.value = false
                onOpenBookmarks()
            },
            leadingIcon = bookmarksIcon()
        )

        DropdownMenuItem(
            text = settingsLabel(),
            onClick = {
                menuExpanded.value = false
                onOpenSettings()
            },
            leadingIcon = settingsIcon()
        )

        // The label is built from peerCount, so the current count appears in the menu and changes
        // when the caller passes a new value.
        DropdownMenuItem(
            text = peerCountLabel(peerCount),
            onClick = {
                menuExpanded.value = false
                onOpenNode()
            },
            leadingIcon = nodeIcon()
        )
    }
}
