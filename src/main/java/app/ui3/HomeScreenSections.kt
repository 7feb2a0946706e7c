@file:JvmName("HomeScreenSectionsKt")

package app.ui3

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import app.ui.RemoteImage
import app.ui.components.PrimaryButton
import home.data.model.LatestNewCarDomain

/**
 * A blog article card of the home screen's news list: the article's picture, its category, its
 * title (up to two lines) and its date; a tap calls [onClick].
 */
@Composable
fun NewsCard(
    title: String,
    date: String,
    category: String,
    imageUrl: String,
    onClick: () -> Unit,
    modifier: Modifier?
) {
    val shape = AppTheme.shapes.card
    Column(
        modifier = (modifier ?: Modifier)
            .width(260.dp)
            .clip(shape)
            .background(AppTheme.colors.cardBackground)
            .clickable(onClick = onClick),
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.xSmall)
    ) {
        RemoteImage(
            model = imageUrl,
            modifier = Modifier.fillMaxWidth().height(140.dp).background(AppTheme.colors.imagePlaceholder),
            contentScale = ContentScale.Crop
        )
        Column(
            modifier = Modifier.padding(AppTheme.spacing.regular),
            verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.xSmall)
        ) {
            if (category.isNotEmpty()) {
                Text(text = category, color = AppTheme.colors.primary, style = AppTheme.typography.caption.body)
            }
            Text(
                text = title,
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.label.body,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
            Text(text = date, color = AppTheme.colors.textSecondary, style = AppTheme.typography.caption.body)
        }
    }
}

/**
 * A new car of the home screen's latest-cars list: its main picture, its title and its price
 * range followed by [label] (the currency); a tap calls [onClick].
 */
@Composable
fun CarPriceInfo(car: LatestNewCarDomain, label: String, onClick: () -> Unit, modifier: Modifier?) {
    // The image flagged as main, else the first one.
    val image = car.newListingImage.firstOrNull { it?.main == true } ?: car.newListingImage.firstOrNull()
    Column(
        modifier = (modifier ?: Modifier)
            .width(200.dp)
            .clip(AppTheme.shapes.card)
            .background(AppTheme.colors.cardBackground)
            .clickable(onClick = onClick),
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.xSmall)
    ) {
        RemoteImage(
            model = image?.sizes?.medium,
            modifier = Modifier.fillMaxWidth().height(120.dp).background(AppTheme.colors.imagePlaceholder),
            contentScale = ContentScale.Crop
        )
        Column(
            modifier = Modifier.padding(AppTheme.spacing.regular),
            verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.xSmall)
        ) {
            Text(
                text = car.title,
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.label.body,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            // A car with no known price shows no price line.
            if (car.priceRange.isNotEmpty()) {
                Text(
                    text = car.priceRange + " " + label,
                    color = AppTheme.colors.primary,
                    style = AppTheme.typography.title.title
                )
            }
        }
    }
}

/**
 * A promotion card (the search screen's "Post, connect, sell" card, 350 by 140): the picture
 * [backgroundRes] fills it, and over it stand the title, the message (when given) and a button
 * labelled [buttonLabelRes]. The button calls [onClick] while [enabled]; while [loading] it shows a
 * progress indicator in place of its label and takes no taps.
 */
@Composable
fun PostCard(
    titleRes: Int,
    messageRes: Int?,
    buttonLabelRes: Int,
    backgroundRes: Int,
    enabled: Boolean,
    loading: Boolean,
    onClick: () -> Unit,
    modifier: Modifier? = null
) {
    Box(modifier = (modifier ?: Modifier).clip(AppTheme.shapes.card)) {
        Image(
            painter = painterResource(backgroundRes),
            contentDescription = null,
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.Crop
        )
        Column(
            modifier = Modifier.padding(AppTheme.spacing.regular),
            verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.xSmall)
        ) {
            Text(text = stringResource(titleRes), color = AppTheme.colors.textPrimary, style = AppTheme.typography.title.title)
            if (messageRes != null) {
                Text(text = stringResource(messageRes), color = AppTheme.colors.textSecondary, style = AppTheme.typography.caption.body)
            }
            PrimaryButton(text = stringResource(buttonLabelRes), enabled = enabled, isLoading = loading, onClick = onClick)
        }
    }
}

/**
 * A row that reads [title] and the action text [label] (a string resource), the action before the
 * title when [leading], after it otherwise; a tap anywhere calls [onClick]. [textModifier] goes to
 * the title.
 */
@Composable
fun TitledActionCard(
    onClick: () -> Unit,
    title: String,
    label: Int,
    modifier: Modifier? = null,
    textModifier: Modifier? = null,
    leading: Boolean = false
) {
    Row(
        modifier = (modifier ?: Modifier).clickable(onClick = onClick),
        horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.xSmall),
        verticalAlignment = Alignment.CenterVertically
    ) {
        val action = @Composable { Text(text = stringResource(label), color = AppTheme.colors.primary, style = AppTheme.typography.label.body) }
        if (leading) action()
        Text(text = title, modifier = textModifier ?: Modifier, color = AppTheme.colors.textPrimary, style = AppTheme.typography.label.body)
        if (!leading) action()
    }
}
