/*
 * Waits for one pointer press, then clears focus and hides the soft keyboard. It returns after
 * that single press, so a caller that should react to every tap must call it again in a loop.
 */
package baby.freedom.mobile.browser

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.platform.SoftwareKeyboardController

/**
 * The first finger down drops focus so the keyboard closes.
 */
internal suspend fun AwaitPointerEventScope.awaitTapAndDismiss(focusManager: FocusManager, keyboard: SoftwareKeyboardController?) {
    // The Initial pass sees the press before child handlers do, and requireUnconsumed = false
    // still matches a press a child has already consumed.
    awaitFirstDown(requireUnconsumed = false, pass = PointerEventPass.Initial)
    focusManager.clearFocus()
    // With a null controller, only focus is cleared.
    keyboard?.hide()
}
