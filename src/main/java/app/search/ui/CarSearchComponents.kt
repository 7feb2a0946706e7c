package app.search.ui

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.search4.CarSelection
import app.search4.FeaturedDealer
import app.theme.AppTheme
import app.ui.RemoteImage
import com.brarotia.brarotia_egypt.R

/**
 * The car search's shared pieces: the selection's title, the featured dealers' card and the chip
 * of a selected filter value (the other composables the screens name are not in the tree).
 */
object CarSearchComponents {
    /**
     * A car selection as the search titles it: the make's label, then the model's when
     * [withModel] and the variant's when [withVariant] (each as the selection has one), in the
     * language [languageKey] names, separated by spaces.
     */
    fun describeSelection(selection: CarSelection, languageKey: String, context: Context, withModel: Boolean, withVariant: Boolean): String =
        listOfNotNull(
            selection.make.labelFor(languageKey),
            selection.model?.takeIf { withModel }?.labelFor(languageKey),
            selection.variant?.takeIf { withVariant }?.localizedLabel(languageKey),
        ).joinToString(" ")

    /** A featured dealer of a lazy row: its logo above its name; a tap calls [onClick]. */
    @Composable
    fun DealerCard(dealer: FeaturedDealer, onClick: () -> Unit, modifier: Modifier?) {
        Column(
            modifier = (modifier ?: Modifier)
                .width(120.dp)
                .clip(AppTheme.shapes.card)
                .background(AppTheme.colors.cardBackground)
                .border(BorderStroke(1.dp, AppTheme.colors.border), AppTheme.shapes.card)
                .clickable(onClick = onClick)
                .padding(AppTheme.spacing.small),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.xSmall)
        ) {
            RemoteImage(model = dealer.agencyLogo, modifier = Modifier.size(64.dp), contentScale = ContentScale.Fit)
            Text(
                text = dealer.name,
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.label.body,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
    }

    /** A selected filter value, [text] with a cross after it; a tap calls [onClick] (removes it). */
    @Composable
    fun SelectedValueChip(text: String, onClick: () -> Unit) {
        Row(
            modifier = Modifier
                .clip(AppTheme.shapes.medium)
                .background(AppTheme.colors.selectedBackground)
                .border(BorderStroke(1.dp, AppTheme.colors.selectedBorder), AppTheme.shapes.medium)
                .clickable(onClick = onClick)
                .padding(horizontal = AppTheme.spacing.regular, vertical = AppTheme.spacing.small),
            horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.xSmall),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = text, color = AppTheme.colors.textPrimary, style = AppTheme.typography.label.body, maxLines = 1)
            Icon(
                painter = painterResource(R.drawable.ic_cross),
                contentDescription = null,
                modifier = Modifier.size(10.dp),
                tint = AppTheme.colors.textPrimary
            )
        }
    }
}
