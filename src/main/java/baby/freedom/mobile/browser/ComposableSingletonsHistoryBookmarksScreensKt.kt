/*
 * Holds one reusable composable lambda that draws a small Close icon announced as "Remove".
 */
package baby.freedom.mobile.browser

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ComposableSingletonsHistoryBookmarksScreensKt {
  /**
   * The 18 dp size modifier draws the icon smaller than Icon's default 24 dp.
   */
  internal val removeIcon = @Composable { ->
    Icon(modifier = Modifier.size(18.dp), imageVector = Icons.Filled.Close, contentDescription = "Remove")
  }
}
