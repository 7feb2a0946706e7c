/*
 * Packs three unrelated composable contents into one holder that stores its constructor arguments
 * untyped in p1 to p8, next to an integer type tag. Each public constructor fixes the tag and the
 * slot order. The composable invoke switches on the tag, casts the slots back and renders the
 * matching content. Every slot an invoke branch reads must therefore match the position its
 * constructor writes it to. The receiver argument matters only for tag 2, which needs
 * PaddingValues.
 */
package app.home

import android.content.Context
import android.content.res.Resources
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.analytics.AnalyticsLogger
import app.balloon.BalloonController
import app.dto.ListingActions
import app.listing.ContactDetails
import app.listing.ListingModel
import androidx.compose.ui.res.stringResource
import app.theme.AppLocalShapes
import app.theme.AppPalette
import app.ui.components2.ScreenComponents
import app.ui.components2.SellerComponents
import com.brarotia.brarotia_egypt.R
import fasttrack.FastTrackUiState

/**
 * Three composable contents sharing one holder, chosen by [type]:
 * 0 = lead bottom sheet content, 1 = "more" section list item,
 * 2 = contact form page content.
 */
class HomeSectionLambda private constructor(
    val type: Int,
    val p1: Any?,
    val p2: Any?,
    val p3: Any?,
    val p4: Any?,
    val p5: Any?,
    val p6: Any?,
    val p7: Any?,
    val p8: Any?,
) {

    /**
     * Lead sheet variant, tag 0: the arguments go into p1 to p8 in parameter order, and branch 0
     * of invoke reads them back in that same order.
     */
    constructor(
        listing: ListingModel,
        onSubmit: Function2<Any?, Any?, Unit>,
        contactDetails: ContactDetails,
        analytics: AnalyticsLogger,
        actions: ListingActions,
        context: Context,
        onDismiss: Function0<Unit>,
        sheetState: MutableState<*>,
    ) : this(0, listing, onSubmit, contactDetails, analytics, actions, context, onDismiss, sheetState)

    /**
     * "More" variant, tag 1. Slots do not follow parameter order: onBlogClick is stored in p7 and
     * each callback after it moves up one slot, so onShortVideosClick is p1 and onNewsClick is p6,
     * with listingModel in p8. Branch 1 reads them from exactly these positions.
     */
    constructor(
        onBlogClick: Function0<Unit>,
        onShortVideosClick: Function0<Unit>,
        onReviewsClick: Function0<Unit>,
        onOurOffersClick: Function0<Unit>,
        onMotorcyclesClick: Function0<Unit>,
        onHowItWorksClick: Function1<Any?, Unit>,
        onNewsClick: Function0<Unit>,
        listingModel: BalloonController,
    ) : this(
        1,
        onShortVideosClick,
        onReviewsClick,
        onOurOffersClick,
        onMotorcyclesClick,
        onHowItWorksClick,
        onNewsClick,
        onBlogClick,
        listingModel,
    )

    /**
     * Contact form variant, tag 2: arguments are stored in parameter order, and an instance built
     * this way must be invoked with PaddingValues as the receiver.
     */
    constructor(
        title: String,
        subtitle: String,
        form: FastTrackUiState,
        onNameChange: Function1<Any?, Unit>,
        onPhoneChange: Function1<Any?, Unit>,
        countryCode: String,
        onEmailChange: Function1<Any?, Unit>,
        resources: Resources,
    ) : this(2, title, subtitle, form, onNameChange, onPhoneChange, countryCode, onEmailChange, resources)

    /**
     * The casts to generic function types check only the function arity at run time, so a lambda
     * with wrong parameter types would fail only when it is called, not at the cast.
     */
    @Composable
    operator fun invoke(receiver: Any?) {
        // Any tag other than 0 or 1 takes the form branch; only the constructors set type, and
        // they use 0, 1 and 2.
        when (type) {
            0 -> { // Lead bottom sheet content
                val listing = p1 as ListingModel
                val onSubmit = p2 as Function2<Any?, Any?, Unit>
                val contactDetails = p3 as ContactDetails
                val analytics = p4 as AnalyticsLogger
                val actions = p5 as ListingActions
                val context = p6 as Context
                val onDismiss = p7 as Function0<Unit>
                val sheetState = p8 as MutableState<*>

                // The remembered lambda keeps the same onConfirm instance across recompositions
                // until one of the keyed values changes; when called, it runs sendLead with all
                // inputs, including sheetState.
                val onConfirm = remember(onSubmit, contactDetails, analytics, actions, context, listing) {
                    { sendLead(onSubmit, contactDetails, analytics, actions, context, listing, sheetState) }
                }
                SellerComponents.LeadSheetContent(listing, onConfirm, onDismiss, null)
            }
            1 -> { // "More" section list item
                val onBlogClick = p7 as Function0<Unit>
                val onShortVideosClick = p1 as Function0<Unit>
                val onReviewsClick = p2 as Function0<Unit>
                val onOurOffersClick = p3 as Function0<Unit>
                val onMotorcyclesClick = p4 as Function0<Unit>
                val onHowItWorksClick = p5 as Function1<Any?, Unit>
                val onNewsClick = p6 as Function0<Unit>
                val listingModel = p8 as BalloonController

                // onHowItWorksClick takes one argument, so it is wrapped in a remembered
                // no-argument lambda that passes Unit. The wrapper is rebuilt only when that
                // callback instance changes.
                MoreSection(
                    onBlogClick,
                    onShortVideosClick,
                    onReviewsClick,
                    onOurOffersClick,
                    onMotorcyclesClick,
                    remember(onHowItWorksClick) { { onHowItWorksClick(Unit) } },
                    onNewsClick,
                    listingModel,
                    null,
                )
            }
            else -> { // Contact form page content
                val title = p1 as String
                val subtitle = p2 as String
                val form = p3 as FastTrackUiState
                val onNameChange = p4 as Function1<Any?, Unit>
                val onPhoneChange = p5 as Function1<Any?, Unit>
                val countryCode = p6 as String
                val onEmailChange = p7 as Function1<Any?, Unit>
                val resources = p8 as Resources
                // invoke must receive PaddingValues in this branch; any other receiver, or null,
                // fails this cast.
                val paddingValues = receiver as PaddingValues

                // Modifier order matters. The background comes before any padding, so it fills the
                // whole area. The incoming padding and the horizontal content padding then inset
                // the content, and the scroll acts on that inset region. The final 30 dp bottom
                // padding lies inside the scrolled content, so it appears after the last field.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(AppPalette.LocalAppPalette.current.neutralWhite, RectangleShape)
                        .padding(paddingValues)
                        .padding(horizontal = AppLocalShapes.LocalAppShapes.current.contentPadding)
                        .verticalScroll(rememberScrollState())
                        .padding(bottom = 30.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    // The header comes first, then the three fields, each separated by the
                    // column's 16 dp spacing.
                    HousesSectionHeader(title, subtitle, null)

                    // Full name
                    ScreenComponents.EditBoxInput(
                        label = stringResource(R.string.full_name),
                        text = form.fullName,
                        placeholder = stringResource(R.string.enter_your_full_name),
                        onValueChange = remember(onNameChange) { { value: String -> onNameChange(value) } },
                    )

                    // Phone number: valid when 10 digits starting with "1", unknown while blank
                    val phoneNumber = form.phoneNumber
                    // Validity has three states. It is null while the text is blank (whitespace
                    // only counts as blank), which gives the input no verdict. Otherwise it is
                    // true only for exactly ten characters starting with '1'. For example,
                    // "1012345678" gives true, "0101234567" gives false on its first character,
                    // and "101" gives false on length. Only the length and the first character are
                    // checked.
                    val isPhoneValid: Boolean? = if (!phoneNumber.isBlank()) {
                        phoneNumber.length == 10 && phoneNumber.startsWith("1")
                    } else {
                        null
                    }
                    ScreenComponents.PhoneNumberInput(
                        label = stringResource(R.string.phone_number),
                        text = phoneNumber,
                        onValueChange = remember(onPhoneChange) { { value: String -> onPhoneChange(value) } },
                        isValid = isPhoneValid,
                        placeholder = "10 01234567",
                        errorMessage = stringResource(R.string.please_enter_valid_phone_number),
                        iconRes = R.drawable.ic_egypt,
                        countryCode = countryCode,
                        enabled = true,
                    )

                    // Email, with an error message derived from the current value
                    val emailError = remember(form.email) { derivedStateOf { form.emailError(resources) } }
                    // emailError is a derived state remembered per form.email value, so new email
                    // text starts a fresh derivation. The message comes from form.emailError with
                    // the given Resources, and a null result means no error, which also sets
                    // isError to false.
                    ScreenComponents.EditBoxInput(
                        label = stringResource(R.string.email),
                        isError = emailError.value != null,
                        placeholder = stringResource(R.string.enter_your_email),
                        errorMessage = emailError.value,
                        text = form.email,
                        onValueChange = remember(onEmailChange) { { value: String -> onEmailChange(value) } },
                    )
                }
            }
        }
    }
}
