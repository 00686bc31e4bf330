package baby.freedom.mobile.browser

/**
 * Result of a media fetch. Distinguishes a permanent failure ([Fatal]) from
 * one that may succeed when retried ([Transient]).
 */
sealed class MediaLoadResult {
    /**
     * Success is the only variant carrying data; Fatal and Transient are bodiless singletons.
     */
    data class Ok(val body: MediaBody) : MediaLoadResult()
    /** Permanent — fetch failed for a reason that won't resolve on retry. */
    object Fatal : MediaLoadResult()
    /** Failure that may succeed when retried. */
    object Transient : MediaLoadResult()
}
