package app.ui2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.LocalAppColors
import app.theme.LocalAppDimensions

/** A spinner centred across the width, shown while a section loads; a null [modifier] is none. */
@Composable
fun LoadingIndicator(modifier: Modifier?) {
    Box(
        modifier = (modifier ?: Modifier).fillMaxWidth().padding(LocalAppDimensions.current.medium),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(color = LocalAppColors.current.primary)
    }
}
