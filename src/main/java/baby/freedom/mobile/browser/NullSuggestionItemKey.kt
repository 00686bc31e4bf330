package baby.freedom.mobile.browser

/**
 * Gives no content type for any suggestion item.
 */
private val NullSuggestionItemKey: (Any?) -> Any? = { null }
