package baby.freedom.mobile.browser

/**
 * Fetched media bytes together with their MIME type.
 */
data class MediaBody(val bytes: ByteArray, val mime: String)
