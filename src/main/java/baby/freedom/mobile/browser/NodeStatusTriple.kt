/*
 * Bundles a Compose color, vector icon and text label into one value.
 */
package baby.freedom.mobile.browser

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

data class NodeStatusTriple(val color: Color, val icon: ImageVector, val label: String)
