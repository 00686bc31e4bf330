/*
 * Holds two fixed composable lambdas: a lazy-list item that shows GatewaySection, and a DetailRow
 * whose text is constant.
 */
package baby.freedom.mobile.browser

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal object ComposableSingletonsNodeScreenKt {
  internal val gatewaySection: @Composable LazyItemScope.() -> Unit = {
    GatewaySection()
  }

  internal val apiUrlRow = @Composable { ->
    DetailRow(label = "URL", value = "http://127.0.0.1:1633", mono = true)
  }
}
