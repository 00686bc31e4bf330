/*
 * Adapts a per-suggestion key function into an index-based lookup. The index must be within items.
 */
package baby.freedom.mobile.browser

import baby.freedom.mobile.data.UrlSuggestion

internal class SuggestionItemKey(
    private val key: (UrlSuggestion) -> Any,
    private val items: List<UrlSuggestion>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
