/*
 * Keeps two fixed composable lambdas: an empty RowScope slot and a labelled Close icon.
 */
package baby.freedom.mobile.browser

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal object ComposableSingletonsFullScreenScaffoldKt {
  internal val noActions = @Composable { _: RowScope -> }

  /**
   * Screen readers announce the "Close" description as this icon's label.
   */
  internal val closeIcon = @Composable { ->
    Icon(imageVector = Icons.Filled.Close, contentDescription = "Close")
  }
}
