package countrypicker

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.RadioButton
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.countries2.CountryRegistry
import app.theme.AppTheme
import app.ui.components2.AppModalBottomSheet
import com.brarotia.brarotia_egypt.R
import feedback2.AppLocals

/**
 * The country picker sheet: the countries offered, each named in the reader's language as the More
 * screen's country row names it (ContactInfo.linkFor), the selected one marked; picking one hands its
 * code on, dismissing closes the sheet. The app's sheet (its colours, not MaterialTheme's one filler
 * colour).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CountryBottomSheet(
    sheetState: SheetState,
    selectedCountryCode: String,
    onDismiss: () -> Unit,
    countries: List<String>?,
    onCountrySelected: (String) -> Unit,
) {
    val language = AppLocals.LocalLanguage.current
    AppModalBottomSheet(onDismissRequest = onDismiss, sheetState = sheetState) {
        Column(Modifier.fillMaxWidth().padding(16.dp)) {
            Text(stringResource(R.string.change_country))
            countries.orEmpty().forEach { code ->
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.fillMaxWidth().clickable { onCountrySelected(code) },
                ) {
                    RadioButton(selected = code == selectedCountryCode, onClick = { onCountrySelected(code) }, colors = RadioButtonDefaults.colors(selectedColor = AppTheme.colors.primary, unselectedColor = AppTheme.colors.outline))
                    Text(CountryRegistry().findByCountryCode(code).let { if (language == "l1") it.localizedName else it.name })
                }
            }
        }
    }
}
