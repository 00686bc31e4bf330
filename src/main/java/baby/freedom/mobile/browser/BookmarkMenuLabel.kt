/*
 * Supplies the bookmark menu item's text. It says "Remove bookmark" when the page is already
 * bookmarked and "Add bookmark" otherwise.
 */
package baby.freedom.mobile.browser

import androidx.compose.runtime.Composable

private class BookmarkMenuLabel(
    private val isBookmarked: Boolean,
) {
    @Composable
    fun MenuLabel() {
        val label = if (isBookmarked) {
            "Remove bookmark"
        } else {
            "Add bookmark"
        }
        MenuItemLabel(label)
    }
}

/**
 * The flag is captured once, so a new lambda is needed when the bookmark state changes.
 */
internal fun bookmarkLabel(isBookmarked: Boolean): @Composable () -> Unit = { BookmarkMenuLabel(isBookmarked).MenuLabel() }
