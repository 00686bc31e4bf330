/*
 * Holds one reusable lazy-list item lambda, with LazyItemScope as its receiver, that composes
 * AboutSection.
 */
package baby.freedom.mobile.browser

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal object ComposableSingletonsSettingsScreenKt {
  internal val aboutSection: @Composable LazyItemScope.() -> Unit = {
    AboutSection()
  }
}
