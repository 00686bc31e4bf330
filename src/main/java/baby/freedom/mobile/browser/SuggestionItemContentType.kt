/*
 * Adapts a per-suggestion content-type function into an index-based lookup over items.
 */
package baby.freedom.mobile.browser

import baby.freedom.mobile.data.UrlSuggestion

internal class SuggestionItemContentType(
    private val contentType: (UrlSuggestion) -> Any?,
    private val items: List<UrlSuggestion>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
