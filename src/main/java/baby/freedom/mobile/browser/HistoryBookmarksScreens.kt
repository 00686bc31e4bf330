/*
 * History and bookmarks share one list screen that differs only in title, store table and empty
 * text. It reads the table once and reloads it after each removal. A tapped entry opens through
 * tabsState.requestSubmit before the screen closes, so the url takes the same path as one typed
 * into the address bar.
 */
package baby.freedom.mobile.browser

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import baby.freedom.mobile.data.Store

@Composable
fun HistoryScreen(store: Store, tabsState: TabsState, onClose: () -> Unit) =
    EntriesScreen("History", Store.HISTORY, "No history yet", store, tabsState, onClose)

@Composable
fun BookmarksScreen(store: Store, tabsState: TabsState, onClose: () -> Unit) =
    EntriesScreen("Bookmarks", Store.BOOKMARKS, "No bookmarks yet", store, tabsState, onClose)

/** A store table's entries, newest first: a tap opens one in the browser, its button removes it. */
@Composable
private fun EntriesScreen(title: String, table: String, empty: String, store: Store, tabsState: TabsState, onClose: () -> Unit) {
    // Read once when the screen opens; only the remove button refreshes it, by reading the table
    // again.
    var entries by remember { mutableStateOf(store.list(table)) }
    FullScreenScaffold(title, onClose) { padding ->
        if (entries.isEmpty()) Text(empty, Modifier.padding(padding).padding(16.dp))
        LazyColumn(Modifier.padding(padding)) {
            // url is the table's primary key, so it is unique and works as the item key.
            items(entries, key = { it.url }) { entry ->
                Row(
                    Modifier.fillMaxWidth().clickable {
                        // With no hook set nothing loads, but the screen still closes. Opening a
                        // history entry adds it again, which moves it to the top next time.
                        tabsState.requestSubmit?.invoke(entry.url)
                        onClose()
                    }.padding(start = 16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Column(Modifier.weight(1f)) {
                        if (entry.title.isNotBlank()) Text(entry.title, maxLines = 1)
                        Text(entry.url, style = MaterialTheme.typography.bodySmall, maxLines = 1)
                    }
                    IconButton(
                        onClick = {
                            store.remove(table, entry.url)
                            entries = store.list(table)
                        },
                        content = ComposableSingletonsHistoryBookmarksScreensKt.removeIcon,
                    )
                }
            }
        }
    }
}
