/*
 * Lets the user switch the node on or off, edit the gateway and ENS RPC urls, and see the app's
 * name and version. Each control writes straight through Settings.update, which saves all three
 * values and updates the state the rest of the app reads.
 */
package baby.freedom.mobile.browser

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import baby.freedom.mobile.data.Settings

@Composable
fun SettingsScreen(settings: Settings, onClose: () -> Unit) {
    val field = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)
    FullScreenScaffold("Settings", onClose) { padding ->
        LazyColumn(Modifier.padding(padding)) {
            item {
                Row(field, verticalAlignment = Alignment.CenterVertically) {
                    Text("Run node", Modifier.weight(1f))
                    // Flipping this changes settings.runNode, which restarts the activity's
                    // LaunchedEffect, and that starts or stops the node.
                    Switch(checked = settings.runNode, onCheckedChange = { settings.update(runNode = it) })
                }
            }
            // Every keystroke saves the whole settings set; the field shows settings.gateway, so
            // it stays in step with what was saved.
            item { OutlinedTextField(settings.gateway, { settings.update(gateway = it) }, field, label = { Text("Gateway URL") }) }
            item { OutlinedTextField(settings.rpc, { settings.update(rpc = it) }, field, label = { Text("ENS RPC endpoint") }) }
            item(content = ComposableSingletonsSettingsScreenKt.aboutSection)
        }
    }
}

/** The app's name and version, from its manifest. */
@Composable
internal fun AboutSection() {
    val context = LocalContext.current
    val packageManager = context.packageManager
    Column(Modifier.padding(16.dp)) {
        Text("About", style = MaterialTheme.typography.titleMedium)
        Text(context.applicationInfo.loadLabel(packageManager).toString())
        // versionName comes from the installed package, as does the app label above.
        Text("Version ${packageManager.getPackageInfo(context.packageName, 0).versionName}")
    }
}
