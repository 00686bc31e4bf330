package baby.freedom.mobile.browser

/**
 * Gives no content type for any suggestion item.
 */
internal val NullSuggestionContentType: (Any?) -> Any? = { null }
