/*
 * Shows a compact card for one car ad. A cropped 16:9 photo sits above a padded text column with
 * title, price and location. Colours, typography and spacing all come from the theme locals. So
 * the card follows whatever theme is provided above it.
 */
package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import app.shop.model.CarAd
import app.theme.AppLocalColors
import app.theme.AppLocalTypography
import app.theme.AppTheme
import app.ui.image.AppImage
import app.util2.NumberFormats
import com.brarotia.brarotia_egypt.R

/**
 * A car ad in short: its photo, title, price in [currencyUnit] (the ad's price text grouped in
 * thousands, as my ads show prices) and location.
 */
@Composable
fun CarAdSummary(carAd: CarAd, currencyUnit: String, modifier: Modifier = Modifier) {
    // The theme values are read once here and reused by each Text below.
    val colors = AppLocalColors.current
    val typography = AppLocalTypography.current
    val spacing = AppTheme.spacing
    Column(modifier = modifier.fillMaxWidth()) {
        // The photo fills the width at 16:9, cropped to fit. The car placeholder shows until the
        // image loads.
        AppImage(
            model = carAd.imageUrl,
            modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f),
            contentScale = ContentScale.Crop,
            placeholder = R.drawable.ic_car_placeholder_half_cut
        )
        // contentPaddingVertical (12 dp) pads all four sides. The texts sit textSpacing (4 dp)
        // apart.
        Column(
            modifier = Modifier.padding(spacing.contentPaddingVertical),
            verticalArrangement = Arrangement.spacedBy(spacing.textSpacing)
        ) {
            // Long titles wrap to at most two lines, then end in an ellipsis.
            Text(carAd.title, color = colors.textPrimary, style = typography.medium.body, maxLines = 2, overflow = TextOverflow.Ellipsis)
            // The formatted price is followed by one space and the currency unit.
            Text("${NumberFormats.formatLongString(carAd.price)} $currencyUnit", color = colors.primary, style = typography.bold.body)
            // The location stays on one line and is ellipsized when too long.
            Text(carAd.location, color = colors.textSecondary, style = typography.regular.small, maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
    }
}
