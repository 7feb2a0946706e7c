package app.home2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import app.analytics.AnalyticsLogger
import app.dto.ListingActions
import app.home.HomeTrackingAction
import app.theme.AppTheme
import com.brarotia.brarotia_egypt.R
import components.MenuOptionButton
import feedback2.FeedbackEntryPoints

/**
 * The More screen's "rate and review" card (kind 1 of app/home/FeedbackSectionContent.kt, whose
 * Composer-written body this is in @Composable form): one entry on the surface colour; a tap logs
 * the More screen's rate-us click and opens the feedback flow.
 */
@Composable
fun rateAndReviewSection(analytics: AnalyticsLogger, userManager: ListingActions, feedback: FeedbackEntryPoints) {
    // The card's FeedbackClickAction kind 1 is app.home.HomeTrackingAction kind 1 (the same three
    // captured values; its kind 0 is the home's feedback banner): the More screen's rate-us click.
    val onClick = remember(analytics, userManager, feedback) { HomeTrackingAction(analytics, userManager, feedback, 1) }
    Column(
        Modifier.fillMaxWidth().padding(top = AppTheme.dimens.sectionSpacing)
            .background(AppTheme.colors.background, AppTheme.shapes.medium)
    ) {
        MenuOptionButton(
            Modifier.padding(vertical = AppTheme.dimens.paddingSmall)
                .background(AppTheme.colors.surface, AppTheme.shapes.medium).clip(AppTheme.shapes.medium),
            R.drawable.ic_rate_review, stringResource(R.string.rate_and_review), null, { onClick.invoke() }, false
        )
    }
}
