/*
 * Holds fixed composable lambdas as object-level values, so each call site reuses the same
 * instance instead of building a new one. lambda-2 to lambda-15 are made through
 * composableLambdaInstance, each with its own integer key and false as the tracked flag. snackbar,
 * settingsIcon and nodesIcon are bare composable lambdas: the compiler wraps those itself, and a
 * wrapped one-parameter lambda fails its arity check when invoked. Only those three draw anything;
 * the rest compose no UI.
 */
package baby.freedom.mobile.browser

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.painterResource
import baby.freedom.mobile.R

internal object ComposableSingletonsBrowserScreenKt {
  /**
   * Takes the SnackbarData its caller passes in and renders a material3 Snackbar for it, so the
   * message and any action come entirely from that data.
   */
  internal val snackbar = @Composable { data: SnackbarData ->
    Snackbar(snackbarData = data)
  }

  /**
   * Empty content slot: invoking it composes nothing. The lambdas from lambda-3 through lambda-15
   * behave the same way and differ only in their key.
   */
  internal val `lambda-2` = composableLambdaInstance(
    -14132095,
    false,
    @Composable { ->
    Unit
  },
  )

  internal val `lambda-3` = composableLambdaInstance(
    45864320,
    false,
    @Composable { ->
    Unit
  },
  )

  internal val `lambda-4` = composableLambdaInstance(
    -346398850,
    false,
    @Composable { ->
    Unit
  },
  )

  internal val `lambda-5` = composableLambdaInstance(
    1607472411,
    false,
    @Composable { ->
    Unit
  },
  )

  internal val `lambda-6` = composableLambdaInstance(
    1861443678,
    false,
    @Composable { ->
    Unit
  },
  )

  internal val `lambda-7` = composableLambdaInstance(
    515099612,
    false,
    @Composable { ->
    Unit
  },
  )

  internal val `lambda-8` = composableLambdaInstance(
    769070879,
    false,
    @Composable { ->
    Unit
  },
  )

  internal val `lambda-9` = composableLambdaInstance(
    -577273187,
    false,
    @Composable { ->
    Unit
  },
  )

  internal val `lambda-10` = composableLambdaInstance(
    -323301920,
    false,
    @Composable { ->
    Unit
  },
  )

  internal val `lambda-11` = composableLambdaInstance(
    -1669645986,
    false,
    @Composable { ->
    Unit
  },
  )

  internal val `lambda-12` = composableLambdaInstance(
    -1415674719,
    false,
    @Composable { ->
    Unit
  },
  )

  internal val `lambda-13` = composableLambdaInstance(
    1532948511,
    false,
    @Composable { ->
    Unit
  },
  )

  internal val `lambda-14` = composableLambdaInstance(
    1786919778,
    false,
    @Composable { ->
    Unit
  },
  )

  internal val `lambda-15` = composableLambdaInstance(
    440575712,
    false,
    @Composable { ->
    Unit
  },
  )

  /**
   * Draws the Settings icon with a null contentDescription, so it carries no accessibility label
   * of its own.
   */
  internal val settingsIcon = @Composable { ->
    Icon(imageVector = Icons.Filled.Settings, contentDescription = null)
  }

  /**
   * Follows the same pattern but uses the app's ic_nodes drawable, which painterResource loads
   * during composition.
   */
  internal val nodesIcon = @Composable { ->
    Icon(painter = painterResource(R.drawable.ic_nodes), contentDescription = null)
  }
}
