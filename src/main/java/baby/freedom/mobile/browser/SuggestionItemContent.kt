/*
 * Renders one suggestion row by index. Clicking the row passes that suggestion's url to onPick.
 */
package baby.freedom.mobile.browser

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import baby.freedom.mobile.data.UrlSuggestion

internal class SuggestionItemContent(
    private val items: List<UrlSuggestion>,
    private val query: String,
    private val onPick: (String) -> Unit,
) {
    @Composable
    fun LazyItemScope.Row(index: Int) {
        // The index must be within items.
        val item = items[index]
        // The click lambda is remembered per onPick and item, so recomposition keeps the same
        // instance until either one changes.
        SuggestionRow(suggestion = item, query = query.trim(), onClick = remember(onPick, item) { { onPick(item.url) } })
    }
}
