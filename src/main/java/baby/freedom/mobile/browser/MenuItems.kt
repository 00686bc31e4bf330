package baby.freedom.mobile.browser

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Bookmarks
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

@Composable
internal fun MenuItemLabel(label: String) {
    Text(label)
}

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

internal fun settingsIcon() = ComposableSingletonsBrowserScreenKt.`lambda-16`

internal fun nodeIcon() = ComposableSingletonsBrowserScreenKt.`lambda-17`
