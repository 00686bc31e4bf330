/*
 * Holds two fixed composable lambdas: a lazy-list item that shows GatewaySection, and a DetailRow
 * whose text is constant.
 */
package baby.freedom.mobile.browser

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import baby.freedom.swarm.SwarmNode

internal object ComposableSingletonsNodeScreenKt {
  internal val gatewaySection: @Composable LazyItemScope.() -> Unit = {
    GatewaySection()
  }

  internal val apiUrlRow = @Composable { ->
    DetailRow(label = "URL", value = SwarmNode.API, mono = true)
  }
}
