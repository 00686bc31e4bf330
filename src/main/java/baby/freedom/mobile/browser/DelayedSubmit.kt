/*
 * Runs the address-bar submit after a short pause. It forwards every argument unchanged to submit.
 */
package baby.freedom.mobile.browser

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import baby.freedom.mobile.ens.EnsResolver
import baby.freedom.swarm.NodeInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal suspend fun delayedSubmit(
    state: BrowserState,
    typed: String,
    keyboardController: SoftwareKeyboardController?,
    focusManager: FocusManager,
    scope: CoroutineScope,
    addressBarEdited: MutableState<Boolean>,
    resolvingEns: MutableState<Boolean>,
    ens: EnsResolver,
    runNodeEnabled: Boolean,
    gatewayProbe: GatewayProbe,
    currentNodeInfo: State<NodeInfo?>,
) {
    // The 50 ms wait is a suspension point. If the calling coroutine is cancelled during it,
    // submit never runs.
    delay(50L)
    // The parameters are reordered for submit, which takes state and typed last instead of first.
    submit(
        keyboardController,
        focusManager,
        scope,
        addressBarEdited,
        resolvingEns,
        ens,
        runNodeEnabled,
        gatewayProbe,
        currentNodeInfo,
        state,
        typed,
    )
}
