package d0

import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.ui.Modifier

/**
 * The padding a whole screen takes (the login screen's Scaffold): it keeps the screen clear of
 * the status and navigation bars; the screens' content pads itself horizontally.
 */
fun Modifier.screenPadding(): Modifier = systemBarsPadding()
