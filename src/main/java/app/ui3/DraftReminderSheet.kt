package app.ui3

import feedback2.AppLocals
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import app.ui.RemoteImage
import app.ui.components.PrimaryButton
import app.ui.components2.AppModalBottomSheet
import app.util2.NumberFormats
import com.brarotia.brarotia_egypt.R
import listing.DraftAdUiModel

/**
 * The home screen's draft reminder: the user's drafts ([items]; [count] is how many drafts the
 * user has), each with its picture, its make, model and year, and its price (grouped in thousands,
 * as my ads show it), and a "post ad" button that hands the draft to [onPostNow]; dismissing the
 * sheet calls [onDismiss].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DraftReminderSheet(sheetState: SheetState, items: List<*>, count: Int?, onDismiss: () -> Unit, onPostNow: (Any?) -> Unit) {
    AppModalBottomSheet(sheetState = sheetState, onDismissRequest = onDismiss) {
        Text(
            text = stringResource(R.string.str_almost_there),
            modifier = Modifier.padding(16.dp),
            color = AppTheme.colors.textTitle,
            style = AppTheme.typography.bold.headline,
        )
        LazyColumn(verticalArrangement = Arrangement.spacedBy(12.dp)) {
            items(items) { item ->
                val draft = item as DraftAdUiModel
                Row(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    RemoteImage(
                        model = draft.getPrimaryPhone(),
                        modifier = Modifier.size(64.dp).clip(AppTheme.shapes.medium).background(AppTheme.colors.imagePlaceholder),
                        contentScale = ContentScale.Crop,
                    )
                    Column(modifier = Modifier.weight(1f)) {
                        Text(draft.getMakeModelYear(AppLocals.LocalLanguage.current), color = AppTheme.colors.textPrimary, style = AppTheme.typography.medium.body)
                        Text("${NumberFormats.formatNumber(draft.listing.price)} ${draft.currencySymbol}", color = AppTheme.colors.textSecondary, style = AppTheme.typography.regular.bodySmall)
                    }
                    // The app's main button, in its own colours (MaterialTheme's roles are all one filler).
                    PrimaryButton(text = stringResource(R.string.post_ad), onClick = { onPostNow(draft) })
                }
            }
        }
    }
}
