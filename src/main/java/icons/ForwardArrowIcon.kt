package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.ui.graphics.vector.ImageVector

/** The forward arrow of a row that opens something; it points the other way in right-to-left. */
val forwardArrowIcon: ImageVector
    get() = Icons.AutoMirrored.Filled.ArrowForward
