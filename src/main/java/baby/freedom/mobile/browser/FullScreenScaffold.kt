/*
 * Wraps each overlay screen in a Scaffold whose top bar holds the title, a close button and any
 * extra actions; the button and system Back both call onClose.
 */
package baby.freedom.mobile.browser

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable

/** A screen over the browser, with its title and a Close button; system Back closes it too. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FullScreenScaffold(
    title: String,
    onClose: () -> Unit,
    actions: @Composable RowScope.() -> Unit = ComposableSingletonsFullScreenScaffoldKt.noActions,
    content: @Composable (PaddingValues) -> Unit,
) {
    // Registered after the browser's own handler, so while the overlay is composed, Back closes it
    // instead of going back in the page.
    BackHandler(onBack = onClose)
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(title) },
                navigationIcon = { IconButton(onClick = onClose, content = ComposableSingletonsFullScreenScaffoldKt.closeIcon) },
                actions = actions,
            )
        },
        content = content,
    )
}
