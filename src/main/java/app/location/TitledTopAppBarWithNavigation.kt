/*
 * Draws a Material 3 top bar in the app theme's colours, with a back button at its start and a
 * title looked up by string resource id.
 */
package app.location

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.theme.AppTheme
import app.ui.modifiers.flipForRtl
import com.brarotia.brarotia_egypt.R

/** A screen's top bar: a back button that calls [onBackPressed], then the [title] string (none when null). */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TitledTopAppBarWithNavigation(title: Int?, onBackPressed: () -> Unit) {
    // A null title leaves the title slot empty, so the bar shows only the back button; the title
    // and icon share the theme's primary text colour.
    TopAppBar(
        title = { if (title != null) Text(stringResource(title)) },
        colors = AppTheme.colors.let { TopAppBarDefaults.topAppBarColors(containerColor = it.background, titleContentColor = it.textPrimary, navigationIconContentColor = it.textPrimary) },
        navigationIcon = {
            IconButton(onClick = onBackPressed) {
                // The icon has no content description, so it carries no spoken label of its own;
                // the button's click runs onBackPressed.
                Icon(painterResource(R.drawable.ic_toolbar_back), contentDescription = null, modifier = Modifier.flipForRtl())
            }
        }
    )
}
