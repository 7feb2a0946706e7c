/*
 * Draws a multi-step feedback flow inside a modal bottom sheet. drawFeedbackSheet shows the sheet
 * and passes everything to drawErrorOrContent, which turns the submit error into a snackbar and
 * picks one page composable from uiState.step, all inside the shared frame with its close button.
 * The pages keep no state of their own: rating, comment, comment error and submit progress come in
 * through FeedbackUiState, and every tap goes back out through a callback. So nothing on screen
 * changes until the caller updates uiState. drawRatingStars and drawActionButtons are shared by
 * several pages.
 */
@file:JvmName("FeedbackComposables")

package feedback

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.SheetState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.brarotia.brarotia_egypt.R
import app.ui.components2.AppModalBottomSheet
import components.AppTextField
import app.ui.components.PrimaryButton
import app.theme.appColors
import app.theme.appSpacing
import app.theme.appTypography
import icons.forwardArrowIcon
import app.ui.modifiers.clickableWithoutRipple
import snackbar.snackbarHost
import app.theme.LocalAppPalette
import app.theme.LocalAppShapes
import app.theme.AppSpacing.LocalSpacing
import app.theme.ThemeTypography.Companion.LocalTypography
import app.ui.modifiers.flipForRtl

/**
 * Layout sizes used in this file: SmallNegativeGap lifts the corner image, SmallGap is the
 * content's side padding, MediumGap separates the close button from the page, and LargeGap raises
 * the snackbar above the sheet's bottom edge.
 */
private val SmallNegativeGap = (-10).dp
private val SmallGap = 16.dp
private val MediumGap = 20.dp
private val LargeGap = 80.dp

/**
 * Main entry point for the feedback bottom sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun drawFeedbackSheet(
    uiState: FeedbackUiState,
    sheetState: SheetState = rememberModalBottomSheetState(),
    onDismiss: () -> Unit,
    onRatingSelected: (Int) -> Unit,
    onIssueSelected: (IssueType, String) -> Unit,
    onCommentChanged: (String) -> Unit,
    onSubmit: () -> Unit,
    onBack: () -> Unit,
    onContinueJourney: () -> Unit,
    onErrorShown: () -> Unit,
) {
    // Keyed on Unit, so show() runs once when this composable enters composition, not on each
    // recomposition. Because of this, a caller-supplied sheetState does not need to start
    // expanded.
    LaunchedEffect(Unit) { sheetState.show() }

    // The dismiss-request callback is a remembered empty lambda, so the same instance is kept
    // across recompositions and the request itself does nothing. In this file, onDismiss is
    // reached only through the close button that drawSheetFrame draws.
    AppModalBottomSheet(
        onDismissRequest = remember { {} },
        sheetState = sheetState,
    ) {
        // Every callback is passed through unchanged. This layer only adds the sheet container and
        // the initial show.
        drawErrorOrContent(
            uiState = uiState,
            onDismiss = onDismiss,
            onRatingSelected = onRatingSelected,
            onIssueSelected = onIssueSelected,
            onCommentChanged = onCommentChanged,
            onSubmit = onSubmit,
            onBack = onBack,
            onContinueJourney = onContinueJourney,
            onErrorShown = onErrorShown,
        )
    }
}

/**
 * Sheet content with a snackbar that reports the current error of [uiState].
 */
@Composable
fun drawErrorOrContent(
    uiState: FeedbackUiState,
    onDismiss: () -> Unit,
    onRatingSelected: (Int) -> Unit,
    onIssueSelected: (IssueType, String) -> Unit,
    onCommentChanged: (String) -> Unit,
    onSubmit: () -> Unit,
    onBack: () -> Unit,
    onContinueJourney: () -> Unit,
    onErrorShown: (() -> Unit)?,
) {
    // submitError is read once per composition, and both the message lookup and the effect key
    // below use that same value.
    val error = uiState.submitError
    // The host is remembered, so a snackbar that is on screen survives recompositions caused by
    // other state changes, such as typing a comment.
    val snackbarHostState = remember { SnackbarHostState() }
    // The message is resolved here, not inside the effect, because stringResource is composable
    // and cannot be called from a coroutine. The when has no else branch, so a new error subtype
    // stops compiling until it is mapped here. A null error gives a null message, and then the
    // effect does nothing.
    val errorMessage = when (error) {
        null -> null
        is NoInternetError -> stringResource(R.string.no_internet_message)
        is GenericError -> stringResource(R.string.something_went_wrong)
    }

    // The effect restarts only when the error value changes by equality. A new error that equals
    // the previous one does not show a second snackbar. If the error changes while a snackbar is
    // still showing, the running coroutine is cancelled and its onErrorShown call is skipped.
    LaunchedEffect(error) {
        errorMessage?.let {
            // showSnackbar suspends until the snackbar is dismissed or times out. The onErrorShown
            // call below therefore runs only after the message has been shown in full.
            snackbarHostState.showSnackbar(it)
            // The callback is nullable here, unlike in drawFeedbackSheet. A null callback means
            // the error stays in uiState after the snackbar has been shown.
            onErrorShown?.invoke()
        }
    }

    // Box stacks its children, so the snackbar is drawn on top of the sheet content instead of
    // pushing it.
    Box {
        // The close button inside the frame is wired directly to onDismiss.
        drawSheetFrame(onClose = onDismiss) {
            // Content Router
            when (val step = uiState.step) {
                // The first page always starts with no stars lit; uiState.rating is not passed to
                // it.
                FeedbackSteps -> drawExperienceRating(onRatingSelected = onRatingSelected)

                // The issue list shows the current rating, so the user can tap a different star on
                // the same page.
                StepPhotoStep -> drawIssueSelection(
                    rating = uiState.rating,
                    onRatingSelected = onRatingSelected,
                    onIssueSelected = onIssueSelected,
                )

                is Comment -> drawFeedbackForm(
                    rating = uiState.rating,
                    selectedIssueTitle = step.issueTitle,
                    isPositiveExperience = step.issueTitle == null,
                    feedbackText = uiState.comment,
                    feedbackError = uiState.commentError,
                    isSubmitting = uiState.isSubmitting,
                    onRatingSelected = onRatingSelected,
                    onCommentChanged = onCommentChanged,
                    onSubmit = onSubmit,
                    onBack = onBack,
                )

                // The five-star page is the store-rating prompt, whose send action reuses onSubmit;
                // a sent review (of any rating) gets the review thank-you with the continue action
                // instead, as the first commit's step router (DetailScreenLambda kind 1) draws them.
                StepLocationStep, StepReviewStep -> if (step == StepLocationStep) {
                    // Five stars are drawn here whatever uiState.rating holds. The send button
                    // calls onSubmit, so the caller has to tell this submit apart from the comment
                    // submit by the step it is on.
                    drawRatingThanks(
                        isSubmitting = uiState.isSubmitting,
                        onRatingSelected = onRatingSelected,
                        onShowRating = onSubmit,
                        onBack = onBack,
                    )
                } else {
                    // The review thank-you page has no back or close path of its own beyond the
                    // frame's close button. Its single button calls onContinueJourney.
                    drawReviewThanks(onContinueJourney = onContinueJourney)
                }
            }
        }
        // The 80dp bottom padding keeps the snackbar clear of the bottom of the sheet, where the
        // action buttons sit.
        snackbarHost(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = LargeGap),
            snackbarHostState = snackbarHostState,
        )
    }
}

// region Sheet Frame

@Composable
private fun drawSheetFrame(
    onClose: () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Two backgrounds are applied in order: the palette color first, then a vertical gradient
    // drawn over it. The gradient's stops at 0.5 and 1.0 are the same color, so only the top half
    // of the frame changes color.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(LocalAppPalette.current.backgroundColor, RectangleShape)
            .background(
                Brush.verticalGradient(
                    0.0f to Color(0xFFF1F7FF),
                    0.5f to Color(0xFFFFFFFF),
                    1.0f to Color(0xFFFFFFFF),
                )
            ),
    ) {
        // A decorative image, so it has no content description. It is flipped for right-to-left
        // layouts and shifted up 10dp by SmallNegativeGap, so part of it sits above the frame's
        // top edge.
        Image(
            painter = painterResource(R.drawable.ic_feedback_sheet_bg),
            contentDescription = null,
            modifier = Modifier.width(57.dp).height(95.dp).flipForRtl()
                .offset(y = SmallNegativeGap),
        )
        // Drag handle
        Box(
            modifier = Modifier
                .padding(top = 6.dp)
                .size(32.dp, 4.dp)
                .background(Color(0xFFD9D9D9), CircleShape)
                .align(Alignment.TopCenter),
        )
        // This is the last child of the Box, so it is drawn over the image and the drag handle.
        // Its SmallGap side padding applies to the close button and to every page.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = SmallGap),
        ) {
            // Padding comes before size, so the medium spacing is added above the button and is
            // not part of its touch area. The clip comes before clickable so the ripple stays
            // within the rounded shape. End alignment puts the button on the right in
            // left-to-right layouts and on the left in right-to-left layouts.
            Box(
                modifier = Modifier
                    .padding(top = LocalSpacing.current.medium)
                    .size(LocalSpacing.current.xxLarge)
                    .clip(LocalAppShapes.current.roundedShape)
                    .background(LocalAppPalette.current.closeButtonBackgroundColor, LocalAppShapes.current.roundedShape)
                    .clickable(onClick = onClose)
                    .align(Alignment.End),
                contentAlignment = Alignment.Center,
            ) {
                // The icon carries the close description for accessibility, because the clickable
                // Box around it has none.
                Icon(
                    painter = painterResource(R.drawable.ic_cross),
                    contentDescription = stringResource(R.string.feedback_close),
                    modifier = Modifier.size(12.dp),
                    tint = LocalAppPalette.current.grey4Color,
                )
            }
            // This fixed 20dp gap sits above every page, so the pages start their own layout with
            // the stars or an image.
            Spacer(modifier = Modifier.height(MediumGap))
            // The content runs in this Column's ColumnScope, so the pages' children stack
            // vertically under the close button.
            content()
        }
    }
}

// endregion

// region Rating Stars

@Composable
private fun drawRatingStars(rating: Int, onRatingSelected: (Int) -> Unit) {
    // Renders the star row shared by every page that shows stars. Each tap reports the star's
    // value; the row changes only when the caller passes a new rating.
    Row(
        horizontalArrangement = Arrangement.spacedBy(LocalSpacing.current.tiny),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The values run from 1 to 5. Each star passes its own value, so tapping the fourth star
        // reports 4 whatever the current rating is.
        for (starValue in 1..5) {
            // Every star uses the same drawable, and only the tint shows the state. With rating 3,
            // stars 1–3 take the fixed highlight color and stars 4–5 take warning1Color. With
            // rating 0, no star is highlighted. The icons have no content description, so the
            // value of each star is not announced.
            Icon(
                painter = painterResource(R.drawable.ic_unselected_star),
                contentDescription = null,
                modifier = Modifier.clickableWithoutRipple(onClick = { onRatingSelected(starValue) }),
                tint = if (starValue <= rating) Color(0xFFF5D43C.toInt()) else LocalAppPalette.current.warning1Color,
            )
        }
    }
}

// endregion

// region Step 1: Experience Rating

@Composable
private fun drawExperienceRating(onRatingSelected: (Int) -> Unit) {
    // This first page has only the stars and a prompt. Tapping a star is the only way forward from
    // here, and which step comes next is left to the caller.
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        drawRatingStars(rating = 0, onRatingSelected = onRatingSelected)
        Spacer(modifier = Modifier.height(LocalSpacing.current.large))
        Text(
            text = stringResource(R.string.feedback_how_was_experience),
            color = LocalAppPalette.current.primary0Color,
            textAlign = TextAlign.Center,
            style = LocalTypography.current.heading.semiBold,
        )
        // The fixed 52dp bottom gap gives this short page some height, because it has no buttons
        // beneath it.
        Spacer(modifier = Modifier.height(52.dp))
    }
}

// endregion

// region Step 2a: Issue Selection

@Composable
private fun drawIssueSelection(
    rating: Int,
    onRatingSelected: (Int) -> Unit,
    onIssueSelected: (IssueType, String) -> Unit,
) {
    // Renders the issue picker: the stars, a heading, then one tappable row per issue type, each
    // followed by a divider.
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        drawRatingStars(rating = rating, onRatingSelected = onRatingSelected)
        Spacer(modifier = Modifier.height(LocalSpacing.current.large))
        Text(
            text = stringResource(R.string.feedback_what_went_wrong),
            modifier = Modifier.fillMaxWidth(),
            color = LocalAppPalette.current.primary0Color,
            style = LocalTypography.current.heading.semiBold,
        )
        Spacer(modifier = Modifier.height(LocalSpacing.current.xLarge))
        // Rows follow the declaration order of IssueType.entries, so reordering the enum reorders
        // the list. Both string lookups happen inside the loop, which is allowed because forEach
        // is inline and runs in this composable's scope.
        IssueType.entries.forEach { issueType ->
            val titleText = stringResource(issueTitleResId(issueType))
            // Title reported with the selection; "Other" uses its own wording.
            val selectedTitleRes = if (issueType == IssueType.Other) {
                // For Other, the reported title is a separate string from the row label. The
                // Comment page then shows that separate wording as its heading, not the label the
                // user tapped.
                R.string.feedback_issue_other_title
            } else {
                // For every other type, the reported title is the same string as the row label.
                issueTitleResId(issueType)
            }
            val selectedTitle = stringResource(selectedTitleRes)
            // clickable comes before padding, so the 15dp vertical padding is part of the touch
            // area and the whole padded row responds. Tapping sends the issue type and the
            // resolved title; the title becomes Comment.issueTitle in the router above.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = { onIssueSelected(issueType, selectedTitle) })
                    .padding(vertical = 15.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = titleText,
                    color = LocalAppPalette.current.secondary1Color,
                    style = LocalTypography.current.label.medium,
                )
                Icon(
                    imageVector = forwardArrowIcon,
                    contentDescription = null,
                    tint = LocalAppPalette.current.arrowIconColor,
                )
            }
            // A 1dp divider is drawn after every row, including the last one.
            Box(
                modifier = Modifier
                    .background(LocalAppPalette.current.dividerColor, RectangleShape)
                    .fillMaxWidth()
                    .height(1.dp),
            )
        }
        // Bottom gap below the last divider, before the sheet ends.
        Spacer(modifier = Modifier.height(32.dp))
    }
}

// endregion

// region Step 2b: Feedback Form

@Composable
private fun drawFeedbackForm(
    rating: Int,
    selectedIssueTitle: String?,
    isPositiveExperience: Boolean,
    feedbackText: String,
    feedbackError: String?,
    isSubmitting: Boolean,
    onRatingSelected: (Int) -> Unit,
    onCommentChanged: (String) -> Unit,
    onSubmit: () -> Unit,
    onBack: () -> Unit,
) {
    // Two nested columns: only the inner one scrolls. The back and send buttons sit outside it, so
    // they stay on screen below the text field however long the content gets.
    Column(modifier = Modifier.fillMaxWidth()) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            drawRatingStars(rating = rating, onRatingSelected = onRatingSelected)
            Spacer(modifier = Modifier.height(LocalSpacing.current.xLarge))
            // A null issue title, which is the positive-experience case in the router, falls back
            // to a generic prompt.
            Text(
                text = selectedIssueTitle ?: stringResource(R.string.feedback_share_thoughts),
                modifier = Modifier.fillMaxWidth(),
                color = LocalAppPalette.current.primary0Color,
                style = LocalTypography.current.heading.semiBold,
            )
            Spacer(modifier = Modifier.height(12.dp))
            // Setting minLines and maxLines to the same value of 10 fixes the field's height, so
            // it does not grow or shrink as text is typed. Each keystroke goes to
            // onCommentChanged, and the field shows feedbackText only as uiState gives it back.
            AppTextField(
                value = feedbackText,
                onValueChange = onCommentChanged,
                placeholder = stringResource(
                    if (isPositiveExperience) R.string.feedback_share_experience_placeholder
                    else R.string.feedback_describe_issue_placeholder
                ),
                textStyle = LocalTypography.current.body.medium.copy(color = LocalAppPalette.current.primary1Color),
                minLines = 10,
                maxLines = 10,
            )
            // Only the exact value "min_chars" shows a message. Any other non-null commentError is
            // ignored by this page and shows nothing.
            if (feedbackError == "min_chars") {
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = stringResource(R.string.feedback_min_chars_error),
                    color = LocalAppPalette.current.danger2Color,
                    style = LocalTypography.current.label.regular,
                )
            }
        }
        Spacer(modifier = Modifier.height(24.dp))
        // While isSubmitting is true, the send button is disabled and shows a loading state. The
        // back link stays active.
        drawActionButtons(
            isSubmitting = isSubmitting,
            onBack = onBack,
            onSubmit = onSubmit,
        )
        Spacer(modifier = Modifier.height(32.dp))
    }
}

/**
 * Renders a back link and a send button in a row. The weights 1 and 2 split the width so that the
 * back link takes a third and the send button takes two thirds. The back link is text with a click
 * handler that shows no ripple.
 */
@Composable
private fun drawActionButtons(
    isSubmitting: Boolean,
    onBack: () -> Unit,
    onSubmit: () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = stringResource(R.string.feedback_back),
                modifier = Modifier.clickableWithoutRipple(onClick = onBack),
                color = LocalAppPalette.current.neutralBlackColor,
                style = LocalTypography.current.body.medium,
            )
        }
        // enabled and isLoading are both driven by isSubmitting. While a submit is running, the
        // button cannot be tapped again, which prevents a second submit.
        PrimaryButton(
            modifier = Modifier.weight(2f),
            text = stringResource(R.string.feedback_send),
            enabled = !isSubmitting,
            isLoading = isSubmitting,
            textStyle = LocalTypography.current.body.medium,
            onClick = onSubmit,
        )
    }
}

// endregion

// region Rating Thanks

@Composable
private fun drawRatingThanks(
    isSubmitting: Boolean,
    onRatingSelected: (Int) -> Unit,
    onShowRating: () -> Unit,
    onBack: () -> Unit,
) {
    // Renders the thank-you page with a store-rating prompt. It uses the same action buttons as
    // the comment form, so it shows the same back and send labels.
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The rating is fixed at 5, so all stars are lit. Tapping a star still calls
        // onRatingSelected with that star's value, so the caller can move the flow away from this
        // page.
        drawRatingStars(rating = 5, onRatingSelected = onRatingSelected)
        Spacer(modifier = Modifier.height(LocalSpacing.current.xLarge))
        Text(
            text = stringResource(R.string.feedback_thank_you_rating),
            color = LocalAppPalette.current.primary0Color,
            style = LocalTypography.current.heading.semiBold,
        )
        Spacer(modifier = Modifier.height(LocalSpacing.current.small))
        Text(
            text = stringResource(R.string.feedback_rate_on_app_store),
            color = LocalAppPalette.current.primary1Color,
            textAlign = TextAlign.Center,
            style = LocalTypography.current.body.medium,
        )
        Spacer(modifier = Modifier.height(LocalSpacing.current.xxLarge))
        // onShowRating takes the place of the send action. The loading and disabled state still
        // follows isSubmitting.
        drawActionButtons(
            isSubmitting = isSubmitting,
            onBack = onBack,
            onSubmit = onShowRating,
        )
        Spacer(modifier = Modifier.height(32.dp))
    }
}

// endregion

// region Review Thanks

@Composable
private fun drawReviewThanks(onContinueJourney: () -> Unit) {
    // Renders the closing page: an illustration, two lines of thanks and one full-width button. It
    // has no loading state, so the button can be tapped at any time.
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(modifier = Modifier.height(24.dp))
        // FillHeight scales the image to the full 92dp height and keeps its aspect ratio. Its
        // width therefore follows the image's proportions, not the full width of the bounds.
        Image(
            painter = painterResource(R.drawable.review_illustration),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .height(92.dp),
            contentScale = ContentScale.FillHeight,
        )
        // This page reads spacing, colors and typography through appSpacing(), appColors() and
        // appTypography(). The other pages use the Local* composition values instead.
        Spacer(modifier = Modifier.height(appSpacing().xxLarge))
        Text(
            text = stringResource(R.string.feedback_thank_you_review),
            color = appColors().primary0Color,
            style = appTypography().heading.semiBold,
        )
        Spacer(modifier = Modifier.height(appSpacing().small))
        Text(
            text = stringResource(R.string.feedback_valuable),
            color = appColors().primary1Color,
            textAlign = TextAlign.Center,
            style = appTypography().body.medium,
        )
        // The two body texts are stacked with no spacer between them.
        Text(
            text = stringResource(R.string.feedback_team_response),
            color = appColors().primary1Color,
            textAlign = TextAlign.Center,
            style = appTypography().body.medium,
        )
        Spacer(modifier = Modifier.height(24.dp))
        // The button is always enabled and has no loading state, unlike the send buttons on the
        // other pages.
        PrimaryButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.feedback_continue_journey),
            textStyle = appTypography().heading.medium,
            onClick = onContinueJourney,
        )
        Spacer(modifier = Modifier.height(28.dp))
    }
}

// endregion

// region Helpers

private fun issueTitleResId(issueType: IssueType): Int {
    // This when has no else branch, so it must cover every IssueType entry. A new entry will not
    // compile until it has a label here, and it then shows up automatically as a row in
    // drawIssueSelection.
    return when (issueType) {
        IssueType.BrowsingSearch -> R.string.feedback_issue_browsing_search
        IssueType.AccountLogin -> R.string.feedback_issue_account_login
        IssueType.MissingFeatures -> R.string.feedback_issue_missing_features
        // This is the row label for Other. The title reported on selection comes from a different
        // resource, chosen in drawIssueSelection.
        IssueType.Other -> R.string.feedback_issue_other
    }
}

// endregion
