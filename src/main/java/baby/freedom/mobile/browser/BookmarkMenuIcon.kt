/*
 * Supplies the bookmark menu item's icon. A filled star means the page is bookmarked and an
 * outlined star means it is not. The tint also switches between primary and onSurface.
 */
package baby.freedom.mobile.browser

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.StarBorder
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

private class BookmarkMenuIcon(
    private val isBookmarked: Boolean,
) {
    @Composable
    fun MenuIcon() {
        // Icon and tint both read isBookmarked, so they always agree. For example, true gives a
        // primary-tinted filled star.
        val icon = if (isBookmarked) {
            Icons.Filled.Star
        } else {
            Icons.Filled.StarBorder
        }
        val iconTint = if (isBookmarked) {
            MaterialTheme.colorScheme.primary
        } else {
            MaterialTheme.colorScheme.onSurface
        }
        // A null contentDescription makes accessibility services treat the icon as decorative.
        Icon(
            imageVector = icon,
            contentDescription = null,
            tint = iconTint,
        )
    }
}

/**
 * The lambda builds a fresh holder each time it is composed, so it always uses the isBookmarked
 * value captured at this call.
 */
internal fun bookmarkIcon(isBookmarked: Boolean): @Composable () -> Unit = { BookmarkMenuIcon(isBookmarked).MenuIcon() }
