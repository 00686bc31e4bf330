/*
 * DisposableEffect cleanup that sets tabsState.requestSubmit back to null when the effect leaves
 * composition or restarts.
 */
package baby.freedom.mobile.browser

import androidx.compose.runtime.DisposableEffectResult

internal class RequestSubmitDisposable(private val tabsState: TabsState) : DisposableEffectResult {
    override fun dispose() {
        tabsState.requestSubmit = null
    }
}
