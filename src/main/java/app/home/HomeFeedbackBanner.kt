package app.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.analytics.AnalyticsLogger
import app.dto.ListingActions
import app.theme.AppTheme
import com.brarotia.brarotia_egypt.R
import feedback2.FeedbackEntryPoints

/**
 * The home's feedback banner (kind 0 of app/home/FeedbackSectionContent.kt, whose Composer-written
 * body this is in @Composable form): a full-width row on a two-colour gradient with the feedback
 * icon, "exploring the new app" and "share your feedback"; a tap logs the home's rate-us click and
 * opens the feedback flow (its FeedbackClickAction kind 0 is HomeTrackingAction kind 0).
 */
@Composable
fun HomeFeedbackBanner(analytics: AnalyticsLogger, userManager: ListingActions, feedback: FeedbackEntryPoints) {
    val onClick = remember(analytics, userManager, feedback) { HomeTrackingAction(analytics, userManager, feedback, 0) }
    Row(
        Modifier.fillMaxWidth().clickable { onClick.invoke() }
            .background(Brush.verticalGradient(listOf(Color(0xFFFFF9DA), Color(0xFFFFF6C8))))
            .padding(AppTheme.dimens.paddingLarge, AppTheme.dimens.paddingMedium),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(painterResource(R.drawable.ic_explore_feedback), null, Modifier.size(AppTheme.dimens.paddingLarge))
        Spacer(Modifier.width(AppTheme.dimens.spacingSmall))
        Text(stringResource(R.string.str_exploring_new_app), color = AppTheme.colors.textPrimary, style = AppTheme.typography.body.medium)
        Text(stringResource(R.string.str_share_feedback), color = AppTheme.colors.textPrimary, style = AppTheme.typography.label.medium)
    }
}
