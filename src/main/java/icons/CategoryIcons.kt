package icons

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

/**
 * The drawable that a category's icon name names (a body type's slug, say), or 0 when the app
 * holds no drawable of that name.
 */
@SuppressLint("DiscouragedApi")
@Composable
fun categoryIconRes(name: String): Int {
    val context = LocalContext.current
    return remember(name) {
        if (name.isEmpty()) 0 else context.resources.getIdentifier(name, "drawable", context.packageName)
    }
}
