/*
 * Builds one three-argument function object that uses an integer id to run one of twenty-seven
 * routines for the listing screens. Most routines emit Compose content: an upsell card, price
 * breakdown rows, form fields, condition pickers, popular items, upload options, a name editor,
 * details and dates sections, a features sheet and a dealer section. Three routines return plain
 * values instead: ids 0, 4 and 11 append a navigation argument to a route, pick a pager snap
 * target and set a typeface span. The constructor captures two inputs in first and second, and
 * each call passes its own data in p1 to p3. Ids 17 to 25 forward to private methods, and any
 * other id outside 0 to 25 renders the dealer section. Callbacks and state are stored with
 * composer.m0 when composer.P() yields emptyValue or one of their keys changed.
 */
package app.ui.listing

import account.UserProfile
import accountviews.AccountViews
import android.graphics.Typeface
import android.text.Spannable
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import animation.OffsetAnimation
import breakdown.BreakdownViews
import com.brarotia.brarotia_egypt.R
import components.FormFields
import components.SheetComponents
import conditions.ConditionClickHandler
import config.AppConfigProvider
import core.model.enums.CarConditionEnum
import d0.g2_2
import d0.m2_2
import d0.o1_2
import d0.u_2
import d0.x1_2
import d0.y_2
import d2.g0_2
import d2.z_2
import dealers.DealerUiState
import dealerviews.DealerViews
import designsystem.DesignSystem
import details.DetailsSections
import app.core2.l9_2
import app.core2.z2
import formatting.NumberFormatter
import forms.GroupFieldState
import forms.NumberFieldState
import forms.SelectFieldState
import forms.ToggleFieldState
import formviews.FormFieldViews
import home.HomeSections
import home.PopularCategory
import home.PopularItems
import androidx.compose.runtime.State
import androidx.compose.runtime.Composer
import app.functions.convert.t_2
import androidx.compose.runtime.MutableState
import i3.h0_2
import listingform.ClickHandler
import listingform.ConditionViews
import listingform.SpecialConditionToggle
import listingform.StateToggle
import listings.ListingGrid
import feedback2.AppLocals
import models.ListingDetails
import navigation.AppNavigator
import app.ui.state.ChangeNameUiState
import r2.j0_2
import app.result.Result
import app.result.Success
import screens.GroupFieldContent
import screens.NameChangeHandler
import screens.ScreenSections
import screenstate.ListingsScreenState
import sections.SectionUiState
import sheets.FeatureItems
import stats.ListingStats
import app.theme.AppColors
import app.theme.AppDimensions
import app.theme.AppTypography
import app.theme.LocalAppColors
import app.theme.LocalAppDimensions
import app.theme.LocalAppTypography
import upload.UploadOptions
import upsell.BreakdownItem
import upsell.PriceConfig
import upsell.UpsellListing
import w1.m_2
import w1.p_2
import app.listing6.n0_2
import y2.l1_2
import androidx.compose.foundation.gestures.Orientation
import kotlin.math.abs
import kotlin.math.min

/**
 * Holds the routine selector id and two untyped captured inputs, first and second. Nothing is
 * checked at construction. invoke casts first, second and p1 to p3 to the types the chosen branch
 * expects, so a mismatched id and input pair only fails, with ClassCastException, on the first
 * call. The suppression covers the unchecked casts to generic function types such as
 * Function1<Any?, Any?>.
 */
@Suppress("UNCHECKED_CAST")
class ListingSectionLambda(
    val id: Int,
    val first: Any?,
    val second: Any?
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Draws a full-width card for the UpsellListing in first, using second as the price text; p1
     * is not read. The card is a column over a two-colour gradient that runs from the theme
     * background to a fixed colour. From top to bottom it holds the image at height 110, a spacer,
     * and a details column. The details column contains the title, a row with the price, a spacer
     * and the subtitle, and then a location row with an icon and the location text. The method
     * returns Unit whichever branch runs.
     */
    private fun upsellCard(p1: Any?, p2: Any?, p3: Any?): Any? {
        val listing = first as UpsellListing
        val price = second as String
        val composer = p2 as Composer
        val changed = p3 as Int
        // The first argument to S is bit 0 of changed. The second is false only when bits 0 and 4
        // together equal exactly 16. For example, changed = 16 gives false, while changed = 17
        // gives 17 and 0x11 = 17, which is not 16, so it is true.
        if (composer.S(changed and 1, (changed and 0x11) != 16)) {
            val baseModifier = m_2.b
            val fillWidth = m2_2.e(baseModifier, 1.0f)
            val gradientStart = DesignSystem.colors(composer).background
            val gradientEnd = g0_2.d(4294112506L)
            val cardModifier = x.n_2.e(
                fillWidth,
                om.b_2.j(gu.k.N(arrayOf(z_2(gradientStart), z_2(gradientEnd))), 0.0f, 0.0f, 14),
                null,
                6
            )
            val horizontalAlignment = w1.c_2.v
            val verticalArrangement = d0.k.c
            // This column policy pairs the arrangement d0.k.c with the alignment w1.c_2.v. The
            // same pair is reused for the nested details column, which passes 0 instead of 48 as
            // the last argument.
            val columnPolicy = y_2.a(verticalArrangement, horizontalAlignment, composer, 48)
            // keyHash, the local map and the materialized modifier are read before composer.f0(),
            // then written after it in a fixed order. Every nested column and row below repeats
            // this read-then-write sequence with its own values, so a new node needs all five
            // steps.
            val keyHash = composer.T.hashCode()
            val localMap = composer.l()
            val materialized = w1.a_2.c(composer, cardModifier)
            // nodeFactory and the four x2.g_2 setters are fetched once here and reused for every
            // nested node in the card, so later blocks only pass them along.
            val nodeFactory = x2.g_2.b
            composer.f0()
            // When composer.S holds, composer.k builds a node from nodeFactory; otherwise
            // composer.p0() runs. The setter calls that follow run in both cases.
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.p0()
            }
            val setMeasurePolicy = x2.g_2.f
            // The writes go in this order: measure policy, local map, key hash (set with t_2.z,
            // then t_2.E with the apply setter) and modifier. The nested nodes below instead pass
            // the key hash and both setters in a single x.s_2.h call.
            t_2.I(composer, columnPolicy, setMeasurePolicy)
            val setLocalMap = x2.g_2.e
            t_2.I(composer, localMap, setLocalMap)
            val setKeyHash = x2.g_2.g
            t_2.z(composer, keyHash, setKeyHash)
            val applyKeyHash = x2.g_2.h
            t_2.E(composer, applyKeyHash)
            val setModifier = x2.g_2.d
            t_2.I(composer, materialized, setModifier)
            val imageUrl = listing.imageUrl
            // Falls back to the placeholder drawable when the listing has no image
            s8.r_2.a(
                if (imageUrl.length == 0) R.drawable.ic_image_placeholder else imageUrl, listing.title,
                a2.j_2.c(m2_2.g(m2_2.e(baseModifier, 1.0f), 110f), DesignSystem.shapes(composer).card), v2.i_2.e,
                composer, 1572864
            )
            // The gap of 6 serves twice: as the height of the spacer under the image, and as the
            // value d0.e_2.D applies to the details column modifier.
            val gap = 6f
            d0.e_2.g(composer, m2_2.g(baseModifier, gap))
            val detailsModifier = d0.e_2.D(baseModifier, gap)
            val detailsPolicy = y_2.a(verticalArrangement, horizontalAlignment, composer, 0)
            val detailsKeyHash = composer.T.hashCode()
            val detailsLocalMap = composer.l()
            val detailsMaterialized = w1.a_2.c(composer, detailsModifier)
            composer.f0()
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.p0()
            }
            t_2.I(composer, detailsPolicy, setMeasurePolicy)
            t_2.I(composer, detailsLocalMap, setLocalMap)
            x.s_2.h(detailsKeyHash, composer, setKeyHash, composer, applyKeyHash)
            t_2.I(composer, detailsMaterialized, setModifier)
            val title = listing.title
            val titleStyle = DesignSystem.typography(composer).title.medium
            // The title uses the medium title style and the primary text colour. Only the text,
            // colour and style differ from the default arguments here.
            l9_2.b(
                title, null, DesignSystem.colors(composer).textPrimary, 0L, 0L, null, null, 0L, 0, false, 0, 0, null,
                titleStyle, composer, 0, 0, 131066
            )
            // The 4-unit smallGap appears twice: between the title and the price row, and between
            // the details block and the location row.
            val smallGap = 4f
            d0.e_2.g(composer, m2_2.g(baseModifier, smallGap))
            val startArrangement = d0.k.a
            // The price row starts from arrangement d0.k.a with w1.c_2.s. It holds the price, an
            // extra-small spacer and the listing subtitle, both texts in the secondary colour and
            // regular body style.
            val priceRowPolicy = g2_2.a(startArrangement, w1.c_2.s, composer, 0)
            val priceRowKeyHash = composer.T.hashCode()
            val priceRowLocalMap = composer.l()
            val priceRowMaterialized = w1.a_2.c(composer, baseModifier)
            composer.f0()
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.p0()
            }
            t_2.I(composer, priceRowPolicy, setMeasurePolicy)
            t_2.I(composer, priceRowLocalMap, setLocalMap)
            x.s_2.h(priceRowKeyHash, composer, setKeyHash, composer, applyKeyHash)
            t_2.I(composer, priceRowMaterialized, setModifier)
            val priceStyle = DesignSystem.typography(composer).body.regular
            l9_2.b(
                price, null, DesignSystem.colors(composer).textSecondary, 0L, 0L, null, null, 0L, 0, false, 0, 0, null,
                priceStyle, composer, 0, 0, 131066
            )
            d0.e_2.g(composer, m2_2.s(baseModifier, DesignSystem.dimensions(composer).extraSmall))
            val subtitle = listing.subtitle
            val subtitleStyle = DesignSystem.typography(composer).body.regular
            l9_2.b(
                subtitle, null, DesignSystem.colors(composer).textSecondary, 0L, 0L, null, null, 0L, 0, false, 0, 0,
                null, subtitleStyle, composer, 0, 0, 131066
            )
            composer.p(true)
            // The location row comes after another 4-unit spacer. It is built with the same node
            // sequence, but its row policy passes 48 where the price row passed 0.
            d0.e_2.g(composer, m2_2.g(baseModifier, smallGap))
            val locationRowPolicy = g2_2.a(startArrangement, w1.c_2.t, composer, 48)
            val locationRowKeyHash = composer.T.hashCode()
            val locationRowLocalMap = composer.l()
            val locationRowMaterialized = w1.a_2.c(composer, baseModifier)
            composer.f0()
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.p0()
            }
            t_2.I(composer, locationRowPolicy, setMeasurePolicy)
            t_2.I(composer, locationRowLocalMap, setLocalMap)
            x.s_2.h(locationRowKeyHash, composer, setKeyHash, composer, applyKeyHash)
            t_2.I(composer, locationRowMaterialized, setModifier)
            // The location icon comes from the ic_upsell_location drawable and is sized through
            // m2_2.o with the medium dimension. It has no content description, since null is
            // passed.
            x.n_2.c(
                ne.b_2.N(R.drawable.ic_upsell_location, 0, composer), null,
                m2_2.o(baseModifier, DesignSystem.dimensions(composer).medium), null, null, 0.0f, null, composer, 56, 120
            )
            val locationStyle = DesignSystem.typography(composer).label.medium
            val location = listing.location
            // The location text modifier passes 5 as the first value to d0.e_2.H, zeros for the
            // other three, and 14 as the last argument. The text also receives the value read from
            // label.regular.a.b as its fourth argument.
            val locationModifier = d0.e_2.H(baseModifier, 5f, 0.0f, 0.0f, 0.0f, 14)
            val locationBackground = DesignSystem.typography(composer).label.regular.a.b
            l9_2.b(
                location, locationModifier, DesignSystem.colors(composer).textPrimary, locationBackground, 0L, null,
                null, 0L, 0, false, 0, 0, null, locationStyle, composer, 48, 0, 131048
            )
            z2.r(composer, true, true, true)
        } else {
            composer.V()
        }
        return Unit
    }

    /**
     * Renders one price breakdown line from the BreakdownItem in first and the PriceConfig in
     * second. The value text is either the localized free string, or the currency, a space and
     * NumberFormatter.format(item.amount). For example, currency "C" with amount 1500 gives "C "
     * followed by whatever the formatter returns for 1500. p1 is ignored.
     */
    private fun breakdownRow(p1: Any?, p2: Any?, p3: Any?): Any? {
        val item = first as BreakdownItem
        val priceConfig = second as PriceConfig
        val composer = p2 as Composer
        val changed = p3 as Int
        if (composer.S(changed and 1, (changed and 0x11) != 16)) {
            val label = item.label
            val valueText: String
            if (item.isFree) {
                // The free branch passes its own key, -898251971, to z2.g along with the string
                // resource. The paid branch calls composer.b0 and then composer.p(false) before
                // building its text, so each branch makes its own call with its own key.
                valueText = z2.g(composer, -898251971, R.string.free, composer, false)
            } else {
                composer.b0(-898152678)
                composer.p(false)
                valueText = priceConfig.currency + " " + NumberFormatter.format(item.amount)
            }
            BreakdownViews.BreakdownRow(label, valueText, composer, 0)
        } else {
            composer.V()
        }
        return Unit
    }

    /**
     * Shows a numeric text field for the NumberFieldState in first. p1 is the caller's modifier,
     * widened to full width, and second is the change callback. Any non-null error marks the field
     * as an error. The label and hint come straight from the state, and the numeric keyboard
     * options come from SheetComponents.
     */
    private fun numberField(p1: Any?, p2: Any?, p3: Any?): Any? {
        val field = first as NumberFieldState
        val onValueChange = second as Function1<*, *>
        val modifier = p1 as p_2
        val composer = p2 as Composer
        var changed = p3 as Int
        // The change bits for the modifier are filled in only when bits 1 and 2 of changed are
        // both clear: composer.f(modifier) true adds 4, and false adds 2. The skip test then uses
        // 0x13 and 18. For example, changed = 16 with a modifier for which f is false becomes 18,
        // and 18 and 0x13 = 18 makes the second argument false.
        if ((changed and 6) == 0) {
            changed = changed or (if (composer.f(modifier)) 4 else 2)
        }
        if (composer.S(changed and 1, (changed and 0x13) != 18)) {
            val label = field.label
            val isError = field.error != null
            val fieldModifier = m2_2.e(modifier, 1.0f)
            // A null value shows as an empty field. Otherwise its toString is used as the text,
            // for example 250000 becomes "250000".
            val text = field.value?.toString() ?: ""
            val keyboard = SheetComponents.numericKeyboard
            FormFields.NumberTextField(
                text, fieldModifier, isError, label, Int.MAX_VALUE, 0, false, field.hint, 3, false, keyboard,
                onValueChange, composer, 0, 0, 608
            )
        } else {
            composer.V()
        }
        return Unit
    }

    /**
     * Renders the GroupFieldState in first by handing it and the callback from second to
     * GroupFieldContent. The content is wrapped by q1.i_2.c under key 629474823. p1 is never read,
     * so no modifier from the caller reaches this field.
     */
    private fun groupField(p1: Any?, p2: Any?, p3: Any?): Any? {
        val group = first as GroupFieldState
        val onValueChange = second as Function1<*, *>
        val composer = p2 as Composer
        val changed = p3 as Int
        if (composer.S(changed and 1, (changed and 0x11) != 16)) {
            // Group fields are always laid out left to right
            t_2.a(
                l1_2.n.a(v3.m_2.Ltr),
                q1.i_2.c(629474823, GroupFieldContent(6, group, onValueChange), composer),
                composer,
                56
            )
        } else {
            composer.V()
        }
        return Unit
    }

    /**
     * Shows a select field for the SelectFieldState in first, with second as the change callback.
     * The selected value and the options list are passed through unchanged, and the field is
     * marked as an error whenever field.error is non-null.
     */
    private fun selectField(p1: Any?, p2: Any?, p3: Any?): Any? {
        val field = first as SelectFieldState
        val onValueChange = second as Function1<*, *>
        val modifier = p1 as p_2
        val composer = p2 as Composer
        var changed = p3 as Int
        // The modifier's change bits are filled in the same way as in numberField. SelectField
        // then receives changed and 0xe, which is just those modifier bits of the mask.
        if ((changed and 6) == 0) {
            changed = changed or (if (composer.f(modifier)) 4 else 2)
        }
        if (composer.S(changed and 1, (changed and 0x13) != 18)) {
            FormFieldViews.SelectField(
                modifier, field.label, field.error != null, field.selected, field.options, onValueChange, composer,
                changed and 0xe
            )
        } else {
            composer.V()
        }
        return Unit
    }

    /**
     * Shows a toggle for the ToggleFieldState in first, passing both checked and defaultChecked to
     * ToggleField. The error flag is true exactly when field.error is non-null. The change mask
     * for the modifier is computed as in the other field helpers, and only changed and 0xe is
     * forwarded.
     */
    private fun toggleField(p1: Any?, p2: Any?, p3: Any?): Any? {
        val field = first as ToggleFieldState
        val onValueChange = second as Function1<*, *>
        val modifier = p1 as p_2
        val composer = p2 as Composer
        var changed = p3 as Int
        if ((changed and 6) == 0) {
            changed = changed or (if (composer.f(modifier)) 4 else 2)
        }
        if (composer.S(changed and 1, (changed and 0x13) != 18)) {
            val checked = field.checked
            val defaultChecked = field.defaultChecked
            FormFieldViews.ToggleField(
                modifier, checked, field.error != null, defaultChecked, onValueChange, composer, changed and 0xe
            )
        } else {
            composer.V()
        }
        return Unit
    }

    /**
     * Returns a modifier rather than Unit. It turns the targetOffset function in first into a
     * state, animates a value toward it with an OffsetAnimation effect, and passes a provider of
     * the animated value to modifierFactory. Unlike the content helpers, it reads neither p1 nor
     * p3 and has no skip branch, so its body runs on every call.
     */
    private fun animatedPlacement(p1: Any?, p2: Any?, p3: Any?): Any? {
        val targetOffset = first as Function0<*>
        val modifierFactory = second as Function1<Any?, Any?>
        val composer = p2 as Composer
        // composer.b0(759876635) here is followed by composer.p(false) just before the return, and
        // no path leaves the method between them.
        composer.b0(759876635)
        var targetHolder = composer.P()
        val emptyValue = i1.n_2.a
        // When composer.P() yields emptyValue, the target state is built from targetOffset with
        // t_2.t and stored through composer.m0. Otherwise the holder that P returned is used as
        // is, so targetOffset is wrapped only once.
        if (targetHolder === emptyValue) {
            targetHolder = t_2.t(targetOffset)
            composer.m0(targetHolder)
        }
        val targetState = targetHolder as State
        var animatableHolder = composer.P()
        if (animatableHolder === emptyValue) {
            // The animatable is seeded with field a of the target's current value, so it starts at
            // the target. The value from x0.e0_2.c is wrapped in c2.a_2 the same way and passed as
            // the third constructor argument.
            val initial = (targetState.value as c2.a_2).a
            val initialOffset = c2.a_2(initial)
            val converter = x0.e0_2.b
            val threshold = x0.e0_2.c
            val visibilityThreshold = c2.a_2(threshold)
            animatableHolder = v.c_2(initialOffset, converter, visibilityThreshold, 8)
            composer.m0(animatableHolder)
        }
        val animatable = animatableHolder as v.c_2
        val animatableChanged = composer.h(animatable)
        var effect = composer.P()
        // The OffsetAnimation is rebuilt whenever composer.h flags a different animatable, or when
        // nothing is stored yet. It receives both the target state and the animatable, and t_2.f
        // runs it with Unit as its key.
        if (animatableChanged || effect === emptyValue) {
            effect = OffsetAnimation(targetState, animatable, null, 24)
            composer.m0(effect)
        }
        t_2.f(composer, Unit, effect as Function2<*, *, *>)
        val animationState = animatable.c
        val stateChanged = composer.f(animationState)
        var offsetProvider = composer.P()
        // The provider passed to modifierFactory is rebuilt only when animatable.c changes.
        // Otherwise the stored provider is passed again, so modifierFactory sees the same function
        // object across calls.
        if (stateChanged || offsetProvider === emptyValue) {
            offsetProvider = f1.a1(animationState, 2)
            composer.m0(offsetProvider)
        }
        val result = modifierFactory.invoke(offsetProvider as Function0<*>) as p_2
        composer.p(false)
        return result
    }

    /**
     * Draws the refresh indicator inside the box scope given as p1. The indicator is aligned
     * through boxScope.a with w1.c_2.b. Its refreshing flag is read from second, and the cast to
     * Boolean throws if that state holds anything else. Colours come from LocalAppColors:
     * background first, then primary.
     */
    private fun refreshIndicator(p1: Any?, p2: Any?, p3: Any?): Any? {
        val refreshState = first as g1.s_2
        val isRefreshing: State = second as MutableState
        val boxScope = p1 as u_2
        val composer = p2 as Composer
        var changed = p3 as Int
        // Same mask rule as the field helpers, applied here to boxScope: 4 if composer.f reports a
        // change, 2 otherwise, but only when bits 1 and 2 are clear.
        if ((changed and 6) == 0) {
            changed = changed or (if (composer.f(boxScope)) 4 else 2)
        }
        if (composer.S(changed and 1, (changed and 0x13) != 18)) {
            val indicator = g1.i_2.a
            val alignedModifier = boxScope.a(m_2.b, w1.c_2.b)
            val refreshing = isRefreshing.value as Boolean
            val localColors = LocalAppColors
            indicator.a(
                refreshState, refreshing, alignedModifier, (composer.j(localColors) as AppColors).background,
                (composer.j(localColors) as AppColors).primary, 0.0f, composer, 0, 32
            )
        } else {
            composer.V()
        }
        return Unit
    }

    /**
     * Runs the content builder in first against a scope object, then hands that scope and the
     * layout in second to scope.a. The scope is created with y.d_2() the first time composer.P()
     * yields emptyValue.
     */
    private fun lazyContent(p1: Any?, p2: Any?, p3: Any?): Any? {
        val content = first as Function1<Any?, Any?>
        val layout = second as y.c_2
        val composer = p2 as Composer
        val changed = p3 as Int
        if (composer.S(changed and 1, (changed and 0x11) != 16)) {
            var scopeHolder = composer.P()
            if (scopeHolder === i1.n_2.a) {
                scopeHolder = y.d_2()
                composer.m0(scopeHolder)
            }
            val scope = scopeHolder as y.d_2
            // The scope is reused between recompositions, so its items are rebuilt each time
            scope.a.clear()
            // Because scope.a is cleared just before, the items content adds during this call are
            // the only ones scope.a receives. A builder that adds nothing leaves an empty list.
            content.invoke(scope)
            scope.a(layout, composer, 0)
        } else {
            composer.V()
        }
        return Unit
    }

    /**
     * Dispatches on id. emptyValue and baseModifier are read once here for use by the inline
     * branches. Branches 0, 4 and 11 never touch a Composer and take plain data in p1 to p3.
     * Branches 4, 6 and 23 return a value the caller uses, namely a Float or a modifier; the
     * others return Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val emptyValue = i1.n_2.a
        val baseModifier = m_2.b
        return when (id) {
            0 -> {
                // Adds one navigation argument to routeBuilder. p1 is the argument index, p2 its
                // name and p3 its nav type. The values list must exist in argumentValues under
                // that name; otherwise the !! throws NullPointerException before any change is
                // made.
                val argumentValues = first as Map<*, *>
                val routeBuilder = second as s7.i_2
                val index = p1 as Int
                val argName = p2 as String
                val navType = p3 as n0_2
                val values = argumentValues[argName]!! as List<*>
                // Collection types and optional arguments go into the query, the rest into the path
                val paramType = if (navType !is w5.e_2 && !(routeBuilder.a_3 as xv.a_2).e().j(index)) {
                    a6.e_2.PATH
                } else {
                    a6.e_2.QUERY
                }
                when (paramType) {
                    a6.e_2.PATH -> {
                        // A path argument needs exactly one value. For example, values ["42"] turn
                        // a route "details" into "details/42", while an empty list or two values
                        // throw IllegalArgumentException and leave the route unchanged.
                        if (values.size != 1) {
                            val message = ("Expected one value for argument " + argName + ", found " + values.size +
                                "values instead.").toString()
                            throw IllegalArgumentException(message)
                        }
                        val segment = gu.l_2.T0(values) as String
                        routeBuilder.c = (routeBuilder.c as String) + "/" + segment
                    }
                    a6.e_2.QUERY -> {
                        // Each value goes to routeBuilder.l separately under the same name, so
                        // three values make three calls and an empty list adds nothing.
                        for (value in values) {
                            routeBuilder.l(argName, value as String)
                        }
                    }
                }
                Unit
            }
            // Condition picker: a full-width column padded with the small and large dimensions. It
            // holds a "condition" title and then a row, spaced by the small dimension, with one
            // chip for each CarConditionEnum entry in declaration order. Clicking a chip goes
            // through a ConditionClickHandler built from that condition, the callback and the
            // selected-condition state.
            1 -> {
                val onConditionSelected = first as Function2<*, *, *>
                val selectedCondition = second as MutableState
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val fillWidth = m2_2.e(baseModifier, 1.0f)
                    val localDimensions = LocalAppDimensions
                    val columnModifier = d0.e_2.H(
                        fillWidth, 0.0f, (composer.j(localDimensions) as AppDimensions).small, 0.0f,
                        (composer.j(localDimensions) as AppDimensions).large, 5
                    )
                    val columnPolicy = y_2.a(d0.k.c, w1.c_2.v, composer, 0)
                    val keyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val materialized = w1.a_2.c(composer, columnModifier)
                    val nodeFactory = x2.g_2.b
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    val setMeasurePolicy = x2.g_2.f
                    t_2.I(composer, columnPolicy, setMeasurePolicy)
                    val setLocalMap = x2.g_2.e
                    t_2.I(composer, localMap, setLocalMap)
                    val setKeyHash = x2.g_2.g
                    t_2.z(composer, keyHash, setKeyHash)
                    val applyKeyHash = x2.g_2.h
                    t_2.E(composer, applyKeyHash)
                    val setModifier = x2.g_2.d
                    t_2.I(composer, materialized, setModifier)
                    val title = rx.b_2.X(R.string.condition, composer)
                    val titleStyle =
                        (composer.j(LocalAppTypography) as AppTypography).heading.semiBold
                    l9_2.b(
                        title, null, (composer.j(LocalAppColors) as AppColors).textSecondary, 0L, 0L,
                        null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 131066
                    )
                    val rowModifier = d0.e_2.H(
                        m2_2.e(baseModifier, 1.0f), 0.0f, (composer.j(localDimensions) as AppDimensions).medium,
                        0.0f, 0.0f, 13
                    )
                    val rowPolicy = g2_2.a(
                        d0.k.g((composer.j(localDimensions) as AppDimensions).small), w1.c_2.s, composer, 0
                    )
                    val rowKeyHash = composer.T.hashCode()
                    val rowLocalMap = composer.l()
                    val rowMaterialized = w1.a_2.c(composer, rowModifier)
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    t_2.I(composer, rowPolicy, setMeasurePolicy)
                    t_2.I(composer, rowLocalMap, setLocalMap)
                    x.s_2.h(rowKeyHash, composer, setKeyHash, composer, applyKeyHash)
                    t_2.I(composer, rowMaterialized, setModifier)
                    composer.b0(-1408038356)
                    for (condition in CarConditionEnum.entries) {
                        val label = rx.b_2.X(condition.textRes, composer)
                        // Selection is decided by comparing the resolved label strings, not the
                        // enum values. Two entries whose textRes resolve to the same text would
                        // therefore both show as selected.
                        val isSelected = rx.b_2.X((selectedCondition.value as CarConditionEnum).textRes, composer) ==
                            rx.b_2.X(condition.textRes, composer)
                        if (!(1.0f > 0.0)) {
                            e0.a_2.a("invalid weight; must be greater than zero")
                        }
                        val weight = o1_2(1.0f, true)
                        // The bitwise or evaluates both change checks every time, the ordinal
                        // check and the callback check, instead of stopping at the first true one.
                        // Either check being true rebuilds this chip's handler.
                        val keysChanged = composer.d(condition.ordinal) or composer.f(onConditionSelected)
                        var onClick = composer.P()
                        if (keysChanged || onClick === emptyValue) {
                            onClick = ConditionClickHandler(condition, onConditionSelected, selectedCondition, 4)
                            composer.m0(onClick)
                        }
                        // Every chip receives the same weight of 1.0 from o1_2, the resolved label
                        // and its isSelected flag. The last argument to ConditionChip is false for
                        // all chips.
                        FormFields.ConditionChip(0, 8, composer, label, onClick as Function0<*>, weight, isSelected, false)
                    }
                    z2.r(composer, false, true, true)
                } else {
                    composer.V()
                }
                Unit
            }
            // Special conditions section: a padded column with a title, the filtered list of
            // conditions and a section-gap spacer after it. Each element of conditions is cast to
            // fu.r_2 while filtering, so any other element type throws ClassCastException.
            2 -> {
                val conditions = first as u1.p_2
                val onConditionToggled = second as Function2<*, *, *>
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val columnModifier = d0.e_2.H(
                        m2_2.e(baseModifier, 1.0f), 0.0f,
                        (composer.j(LocalAppDimensions) as AppDimensions).large, 0.0f, 0.0f, 13
                    )
                    val columnPolicy = y_2.a(d0.k.c, w1.c_2.v, composer, 0)
                    val keyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val materialized = w1.a_2.c(composer, columnModifier)
                    val nodeFactory = x2.g_2.b
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    t_2.I(composer, columnPolicy, x2.g_2.f)
                    t_2.I(composer, localMap, x2.g_2.e)
                    t_2.z(composer, keyHash, x2.g_2.g)
                    t_2.E(composer, x2.g_2.h)
                    t_2.I(composer, materialized, x2.g_2.d)
                    val title = rx.b_2.X(R.string.special_conditions, composer)
                    val titleStyle =
                        (composer.j(LocalAppTypography) as AppTypography).heading.semiBold
                    l9_2.b(
                        title, null, (composer.j(LocalAppColors) as AppColors).textSecondary, 0L, 0L,
                        null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 131066
                    )
                    // Only the conditions tagged as "special" are listed here
                    val specialConditions = ArrayList<Any?>()
                    val iterator = conditions.listIterator()
                    while (iterator.hasNext()) {
                        val condition = iterator.next()
                        // An element is kept only when its a equals "special" exactly, so
                        // differences in case or spacing exclude it. An empty input gives an empty
                        // list, and SpecialConditions is still called with it.
                        if ((condition as fu.r_2).a == "special") {
                            specialConditions.add(condition)
                        }
                    }
                    val toggleChanged = composer.f(onConditionToggled)
                    var onToggle = composer.P()
                    if (toggleChanged || onToggle === emptyValue) {
                        // SpecialConditionToggle receives the full conditions list rather than the
                        // filtered specialConditions, together with the callback. Only
                        // toggleChanged, the check on onConditionToggled, is part of its rebuild
                        // condition.
                        onToggle = SpecialConditionToggle(conditions, onConditionToggled, 3)
                        composer.m0(onToggle)
                    }
                    ConditionViews.SpecialConditions(specialConditions, onToggle as Function1<*, *>, composer, 0)
                    j6.c_2.x(
                        baseModifier, (composer.j(LocalAppDimensions) as AppDimensions).sectionGap,
                        composer, true
                    )
                    Unit
                } else {
                    composer.V()
                    Unit
                }
            }
            // Popular section. It stacks a large spacer, a title padded by contentPadding, a small
            // spacer, the item list and a huge spacer. The item list uses the same contentPadding
            // and is spaced by the small dimension.
            3 -> {
                val contentPadding = first as x1_2
                val category = second as PopularCategory
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val localDimensions = LocalAppDimensions
                    d0.e_2.g(composer, m2_2.g(baseModifier, (composer.j(localDimensions) as AppDimensions).large))
                    val titleModifier = d0.e_2.C(baseModifier, contentPadding)
                    HomeSections.SectionTitle(48, 0, composer, rx.b_2.X(R.string.title_popular, composer), titleModifier)
                    d0.e_2.g(composer, m2_2.g(baseModifier, (composer.j(localDimensions) as AppDimensions).small))
                    val arrangement = d0.k.g((composer.j(localDimensions) as AppDimensions).small)
                    // PopularItems is keyed only on category.ordinal. Switching to another
                    // category rebuilds it, while calling again with the same category reuses the
                    // stored content.
                    val categoryChanged = composer.d(category.ordinal)
                    var content = composer.P()
                    if (categoryChanged || content === emptyValue) {
                        content = PopularItems(category, 0)
                        composer.m0(content)
                    }
                    a.a_2.c(
                        null, null, contentPadding, arrangement, null, null, false, null, content as Function1<*, *>,
                        composer, 384, 491
                    )
                    d0.e_2.g(composer, m2_2.g(baseModifier, (composer.j(localDimensions) as AppDimensions).huge))
                } else {
                    composer.V()
                }
                Unit
            }
            // Picks the target offset for a pager fling. p1 is the velocity, and p2 and p3 are two
            // candidate offsets. The branch returns either p3 unchanged or p2 (lowerBound),
            // depending on the fling direction and how far the pager sits into a page.
            4 -> {
                val pagerState = first as i0.a0_2
                val layoutDirection = second as v3.m_2
                val velocity = p1 as Float
                val lowerBound = p2 as Float
                var target = p3 as Float
                // isForward starts from com.bumptech.glide.b_2.E(pagerState, velocity) and may be
                // flipped by the next check for the orientation and layout direction.
                var isForward = com.bumptech.glide.b_2.E(pagerState, velocity)
                // Horizontal pagers scroll the other way in right-to-left layouts
                if (pagerState.l().e != Orientation.Vertical && layoutDirection != v3.m_2.Ltr) {
                    isForward = !isForward
                }
                val pageSize = pagerState.l().b
                // A page size of zero yields an offset of 0 instead of dividing by zero. Otherwise
                // the offset is the glide b_2.o value divided by pageSize, for example 540 / 360 =
                // 1.5.
                val pageOffset: Float = if (pageSize == 0) {
                    0.0f
                } else {
                    com.bumptech.glide.b_2.o(pagerState) / pageSize
                }
                // The fraction keeps the part after the whole number, sign included, because toInt
                // truncates toward zero. So 1.5 gives 0.5 and -2.7 gives about -0.7.
                val pageFraction = pageOffset - pageOffset.toInt()
                val density = pagerState.q
                // A speed below density.S(a0.m_2.a) in magnitude counts as no fling (0). Faster
                // than that, positive velocity maps to 1 and negative to 2.
                val flingDirection = if (abs(velocity) < density.S(a0.m_2.a)) {
                    0
                } else if (velocity > 0.0f) {
                    1
                } else {
                    2
                }
                if (flingDirection == 0) {
                    // With no fling, past half a page or past the distance threshold it follows
                    // the scroll direction; otherwise the nearer bound wins.
                    if (if (abs(pageFraction) > 0.5f) {
                            !isForward
                        } else if (abs(pageOffset) >=
                            abs(min(pagerState.q.S(i0.d0_2.a), pagerState.n() / 2.0f) / pagerState.n())
                        ) {
                            !isForward
                        } else {
                            abs(lowerBound) < abs(target)
                        }
                    ) {
                        target = lowerBound
                    }
                } else if (flingDirection != 1) {
                    if (flingDirection == 2) {
                        target = lowerBound
                    } else {
                        target = 0.0f
                    }
                }
                target
            }
            // Profile header for a list item. The modifier comes from the item scope in p1 through
            // f0.b_2.b. A null profile, or a null title or subtitle, shows as an empty string. The
            // click handler wraps onClick with ClassHandler-style ClickHandler(15, onClick) and is
            // rebuilt when composer.f reports a different onClick.
            5 -> {
                val profile = first as UserProfile?
                val onClick = second as Function1<*, *>
                val itemScope = p1 as f0.b_2
                val composer = p2 as Composer
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.f(itemScope)) 4 else 2)
                }
                if (composer.S(changed and 1, (changed and 0x13) != 18)) {
                    val itemModifier = f0.b_2.b(itemScope)
                    val profileTitle = if (profile != null) profile.title else null
                    val title = profileTitle ?: ""
                    val profileSubtitle = if (profile != null) profile.subtitle else null
                    val subtitle = profileSubtitle ?: ""
                    val clickChanged = composer.f(onClick)
                    var handler = composer.P()
                    if (clickChanged || handler === emptyValue) {
                        handler = ClickHandler(15, onClick)
                        composer.m0(handler)
                    }
                    AccountViews.ProfileHeader(0, composer, title, subtitle, handler as Function0<*>, itemModifier)
                } else {
                    composer.V()
                }
                Unit
            }
            // Builds a modifier, not content. Across calls it keeps a coroutine scope and a press
            // state that starts null. It registers an h0.e1_2 effect on interactionSource through
            // t_2.d, and attaches a pointer handler that gets the scope, the press state, the
            // source and latestOnEvent.
            6 -> {
                val onEvent = first as Function1<*, *>
                val interactionSource = second as b0.l_2
                val composer = p2 as Composer
                // The composer.b0(-102778667) here is followed by composer.p(false) right before
                // the result is returned. This branch has no skip test, so it runs on every call.
                composer.b0(-102778667)
                var scopeHolder = composer.P()
                if (scopeHolder === emptyValue) {
                    scopeHolder = t_2.q(composer)
                    composer.m0(scopeHolder)
                }
                val coroutineScope = scopeHolder as fv.a0_2
                var pressHolder = composer.P()
                if (pressHolder === emptyValue) {
                    pressHolder = t_2.B(null)
                    composer.m0(pressHolder)
                }
                val pressState = pressHolder as MutableState
                val latestOnEvent = t_2.G(onEvent, composer)
                val sourceChanged = composer.f(interactionSource)
                var disposeEffect = composer.P()
                // The disposal effect is keyed on interactionSource. A new source produces a new
                // h0.e1_2 built from the same pressState.
                if (sourceChanged || disposeEffect === emptyValue) {
                    disposeEffect = h0.e1_2(10, pressState, interactionSource)
                    composer.m0(disposeEffect)
                }
                t_2.d(interactionSource, disposeEffect as Function1<*, *>, composer)
                // Bitwise or runs all three change checks. A new scope, a new source or a new
                // latestOnEvent each lead to a fresh m0.e1_2 pointer handler.
                val keysChanged =
                    composer.h(coroutineScope) or composer.f(interactionSource) or composer.f(latestOnEvent)
                var pointerHandler = composer.P()
                if (keysChanged || pointerHandler === emptyValue) {
                    pointerHandler = m0.e1_2(coroutineScope, pressState, interactionSource, latestOnEvent)
                    composer.m0(pointerHandler)
                }
                val result = j0_2.a(baseModifier, interactionSource, pointerHandler as PointerInputEventHandler)
                composer.p(false)
                result
            }
            // Upload options block: a full-width column padded by 16 through d0.e_2.F. It holds
            // the "add images" title, with alignment t3.k(3) and padding values 8 and 20, and a
            // row of two buttons spaced 8 apart: gallery first, then camera, each calling its own
            // callback from first or second.
            7 -> {
                val onGalleryClick = first as Function0<*>
                val onCameraClick = second as Function0<*>
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val columnModifier = d0.e_2.F(m2_2.e(baseModifier, 1.0f), 16f, 0.0f, 2)
                    val columnPolicy = y_2.a(d0.k.c, w1.c_2.v, composer, 0)
                    val keyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val materialized = w1.a_2.c(composer, columnModifier)
                    val nodeFactory = x2.g_2.b
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    val setMeasurePolicy = x2.g_2.f
                    t_2.I(composer, columnPolicy, setMeasurePolicy)
                    val setLocalMap = x2.g_2.e
                    t_2.I(composer, localMap, setLocalMap)
                    val setKeyHash = x2.g_2.g
                    t_2.z(composer, keyHash, setKeyHash)
                    val applyKeyHash = x2.g_2.h
                    t_2.E(composer, applyKeyHash)
                    val setModifier = x2.g_2.d
                    t_2.I(composer, materialized, setModifier)
                    val title = rx.b_2.X(R.string.lbl_add_images, composer)
                    val titleColor = (composer.j(LocalAppColors) as AppColors).onBackground
                    val titleStyle = (composer.j(LocalAppTypography) as AppTypography).heading.bold
                    val titleWidth = m2_2.e(baseModifier, 1.0f)
                    val spacing = 8f
                    l9_2.b(
                        title, d0.e_2.H(titleWidth, 0.0f, spacing, 0.0f, 20f, 5), titleColor, 0L, 0L, null, t3.k(3), 0L,
                        0, false, 0, 0, null, titleStyle, composer, 48, 0, 130040
                    )
                    val rowModifier = d0.e_2.H(m2_2.e(baseModifier, 1.0f), 0.0f, 0.0f, 0.0f, 24f, 7)
                    val rowPolicy = g2_2.a(d0.k.g(spacing), w1.c_2.s, composer, 6)
                    val rowKeyHash = composer.T.hashCode()
                    val rowLocalMap = composer.l()
                    val rowMaterialized = w1.a_2.c(composer, rowModifier)
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    t_2.I(composer, rowPolicy, setMeasurePolicy)
                    t_2.I(composer, rowLocalMap, setLocalMap)
                    x.s_2.h(rowKeyHash, composer, setKeyHash, composer, applyKeyHash)
                    t_2.I(composer, rowMaterialized, setModifier)
                    if (!(1.0f > 0.0)) {
                        e0.a_2.a("invalid weight; must be greater than zero")
                    }
                    // Both buttons get weight 1.0 through o1_2, so they share the row equally.
                    val galleryWeightValue = if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f
                    val galleryWeight = o1_2(galleryWeightValue, true)
                    UploadOptions.UploadOptionButton(
                        R.drawable.ic_image_upload_gallery, 0, composer,
                        rx.b_2.X(R.string.lbl_from_gallery, composer), onGalleryClick, galleryWeight
                    )
                    if (!(1.0f > 0.0)) {
                        e0.a_2.a("invalid weight; must be greater than zero")
                    }
                    val cameraWeightValue = if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f
                    val cameraWeight = o1_2(cameraWeightValue, true)
                    UploadOptions.UploadOptionButton(
                        R.drawable.ic_image_upload_camera, 0, composer,
                        rx.b_2.X(R.string.lbl_open_camera, composer), onCameraClick, cameraWeight
                    )
                    // There are two composer.p(true) calls here, one for each composer.f0() block
                    // opened above for the row and the column.
                    composer.p(true)
                    composer.p(true)
                } else {
                    composer.V()
                }
                Unit
            }
            // Listings section. screenState.result must be a Success, or the cast throws
            // ClassCastException. Null stats give a count of 0. The currency code comes from the
            // config in AppLocals.LocalConfigProvider, and the listings list is the first captured
            // input.
            8 -> {
                val screenState = second as ListingsScreenState
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val stats = (screenState.result as Success).data as ListingStats?
                    val count = if (stats != null) stats.count.toInt() else 0
                    val currencyCode =
                        (composer.j(AppLocals.LocalConfigProvider) as AppConfigProvider).config().currencyCode()
                    ListingGrid.ListingsSection(null, first as List<*>, count, currencyCode, composer, 0)
                } else {
                    composer.V()
                }
                Unit
            }
            // Name editor screen: a full-size column with the background colour, horizontal
            // padding of the large dimension, and the caller's contentPadding from p1. It holds
            // one labeled text field bound to nameState.
            9 -> {
                val uiState = first as ChangeNameUiState
                val nameState = second as MutableState
                val contentPadding = p1 as x1_2
                val composer = p2 as Composer
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.f(contentPadding)) 4 else 2)
                }
                if (composer.S(changed and 1, (changed and 0x13) != 18)) {
                    val screenModifier = d0.e_2.C(
                        d0.e_2.F(
                            x.n_2.f(
                                m2_2.d(baseModifier, 1.0f),
                                (composer.j(LocalAppColors) as AppColors).background, g0_2.b
                            ),
                            (composer.j(LocalAppDimensions) as AppDimensions).large, 0.0f, 2
                        ),
                        contentPadding
                    )
                    val columnPolicy = y_2.a(d0.k.c, w1.c_2.v, composer, 0)
                    val keyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val materialized = w1.a_2.c(composer, screenModifier)
                    val nodeFactory = x2.g_2.b
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    t_2.I(composer, columnPolicy, x2.g_2.f)
                    t_2.I(composer, localMap, x2.g_2.e)
                    t_2.z(composer, keyHash, x2.g_2.g)
                    t_2.E(composer, x2.g_2.h)
                    t_2.I(composer, materialized, x2.g_2.d)
                    val label = rx.b_2.X(R.string.name, composer)
                    val placeholder = rx.b_2.X(R.string.enter_full_name, composer)
                    val value = nameState.value as String
                    // isError is true when any one of three checks fails: uiState is not valid,
                    // the glide b_2.F check on the text returns false, or the text is over 40
                    // characters. For example, a 41-character name is an error even when
                    // uiState.isValid is true.
                    val isError = !uiState.isValid || !com.bumptech.glide.b_2.F(nameState.value as String) ||
                        (nameState.value as String).length > 40
                    val errorText: String?
                    if ((nameState.value as String).length > 40) {
                        composer.b0(124770579)
                        errorText = rx.b_2.Y(R.string.str_name_limit_exceeded, arrayOf<Any>(40), composer)
                        composer.p(false)
                    } else if (!com.bumptech.glide.b_2.F(nameState.value as String)) {
                        errorText = z2.g(
                            composer, 124901895, R.string.str_name_not_contain_special_characters, composer, false
                        )
                    } else if (!uiState.isValid) {
                        composer.b0(125033397)
                        composer.p(false)
                        errorText = uiState.errorMessage
                    } else {
                        composer.b0(125095210)
                        composer.p(false)
                        errorText = null
                    }
                    // NameChangeHandler is built with nameState and has no change key, so the
                    // first stored handler is reused for as long as composer.P() returns it.
                    var onValueChange = composer.P()
                    if (onValueChange === emptyValue) {
                        onValueChange = NameChangeHandler(nameState, 3)
                        composer.m0(onValueChange)
                    }
                    // The current text, the label, the placeholder, isError and the chosen
                    // errorText go to LabeledTextField. Edits flow back only through the handler
                    // into nameState.
                    FormFields.LabeledTextField(
                        null, label, value, onValueChange as Function1<*, *>, placeholder, true, 0, true, null, null,
                        null, null, null, isError, errorText, null, null, null, null, 0L, null, 0L, composer, 100862976,
                        0, 0, 16727745
                    )
                    composer.p(true)
                } else {
                    composer.V()
                }
                Unit
            }
            // Passes the section state and the navigator from first and second to
            // ScreenSections.SectionContent. No modifier is given, since null is passed.
            10 -> {
                val sectionState = first as SectionUiState
                val navigator = second as AppNavigator
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    ScreenSections.SectionContent(sectionState, null, navigator, composer, 0)
                } else {
                    composer.V()
                }
                Unit
            }
            // Sets a typeface span on spannable from start to end for the span style in p1. A
            // missing weight defaults to m3.s_2.e, a missing style to 0 and missing synthesis to
            // 65535. The font family is then resolved through intrinsics.e.
            11 -> {
                val spannable = first as Spannable
                val paragraphIntrinsics = second as a10.f_2
                val spanStyle = p1 as h0_2
                val start = p2 as Int
                val end = p3 as Int
                val fontFamily = spanStyle.f
                val weight = spanStyle.c
                val fontWeight = if (weight == null) m3.s_2.e else weight
                val fontStyle = spanStyle.d
                val style = if (fontStyle != null) fontStyle.a else 0
                val fontSynthesis = spanStyle.e
                val synthesis = if (fontSynthesis != null) fontSynthesis.a else 65535
                val intrinsics = paragraphIntrinsics.b as q3.c_2
                val resolved = (intrinsics.e as m3.j_2).b(fontFamily, fontWeight, style, synthesis)
                val typeface: Typeface
                // If the result is already an m3.e0_2, its a is the typeface. Otherwise an ib.d_2
                // is built from the result and the previous intrinsics.s, becomes the new
                // intrinsics.s, and its d supplies the typeface. Each such span therefore links
                // one more holder onto that field.
                if (resolved !is m3.e0_2) {
                    // Keeps the resolved font state so it is not collected while the span is in use
                    val previous = intrinsics.s
                    val holder = ib.d_2(resolved, previous)
                    intrinsics.s = holder
                    typeface = holder.d as Typeface
                } else {
                    typeface = resolved.a as Typeface
                }
                spannable.setSpan(l3.b_2(typeface, 1), start, end, 33)
                Unit
            }
            // Shows the details header for the ListingDetails in first with the title in second.
            // The third argument is left null.
            12 -> {
                val details = first as ListingDetails
                val title = second as String
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    DetailsSections.DetailsHeader(details, title, null, composer, 0, 4)
                } else {
                    composer.V()
                }
                Unit
            }
            // Features preview. loadResult must be a Success with a list in its data, or a cast
            // throws. The click handler StateToggle is bound to galleryState and created only
            // once, with no change key.
            13 -> {
                val loadResult = first as Result
                val galleryState = second as MutableState
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val items = (loadResult as Success).data as List<*>
                    var onClick = composer.P()
                    if (onClick === emptyValue) {
                        onClick = StateToggle(galleryState, 26)
                        composer.m0(onClick)
                    }
                    DetailsSections.FeaturesPreview(items, onClick as Function0<*>, null, composer, 48)
                } else {
                    composer.V()
                }
                Unit
            }
            // Features sheet: a header with the features title and onClose, then a full-width grid
            // whose padding and spacing both use 16. The grid content is a FeatureItems over the
            // list, rebuilt when composer.h flags a different features object.
            14 -> {
                val onClose = first as Function0<*>
                val features = second as List<*>
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    SheetComponents.SheetHeader(
                        rx.b_2.X(R.string.features, composer), null, onClose, null, 0.0f, composer, 384, 26
                    )
                    val spacing = 16f
                    val contentPadding = d0.e_2.d(spacing, 0.0f, 2)
                    val arrangement = d0.k.g(spacing)
                    val gridModifier = m2_2.e(baseModifier, 1.0f)
                    val featuresChanged = composer.h(features)
                    var content = composer.P()
                    if (featuresChanged || content === emptyValue) {
                        content = FeatureItems(16, features)
                        composer.m0(content)
                    }
                    a.a_2.b(
                        gridModifier, null, contentPadding, arrangement, null, null, false, null,
                        content as Function1<*, *>, composer, 24966, 490
                    )
                } else {
                    composer.V()
                }
                Unit
            }
            // Shows a labeled list with the title from first and the entries from second, both
            // passed through unchanged.
            15 -> {
                val title = first as String
                val entries = second as List<*>
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    DetailsSections.LabeledList(title, entries, composer, 0)
                } else {
                    composer.V()
                }
                Unit
            }
            // Posting and expiry dates block. It holds an extra-large spacer, a divider of
            // thickness 1, then an inner column padded by 24 and 8. Each date row, with its own
            // divider below it, appears only for a non-empty string, so two empty strings leave
            // just the spacer and the top divider.
            16 -> {
                val postedOn = first as String
                val expiringOn = second as String
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val fillWidth = m2_2.e(baseModifier, 1.0f)
                    val verticalArrangement = d0.k.c
                    val horizontalAlignment = w1.c_2.v
                    val columnPolicy = y_2.a(verticalArrangement, horizontalAlignment, composer, 0)
                    val keyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val materialized = w1.a_2.c(composer, fillWidth)
                    val nodeFactory = x2.g_2.b
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    val setMeasurePolicy = x2.g_2.f
                    t_2.I(composer, columnPolicy, setMeasurePolicy)
                    val setLocalMap = x2.g_2.e
                    t_2.I(composer, localMap, setLocalMap)
                    val setKeyHash = x2.g_2.g
                    t_2.z(composer, keyHash, setKeyHash)
                    val applyKeyHash = x2.g_2.h
                    t_2.E(composer, applyKeyHash)
                    val setModifier = x2.g_2.d
                    t_2.I(composer, materialized, setModifier)
                    d0.e_2.g(
                        composer,
                        m2_2.g(baseModifier, (composer.j(LocalAppDimensions) as AppDimensions).extraLarge)
                    )
                    val localColors = LocalAppColors
                    val dividerColor = (composer.j(localColors) as AppColors).divider
                    val thickness = 1f
                    e1.q_2.f(null, thickness, dividerColor, composer, 48, 1)
                    val innerModifier = d0.e_2.E(baseModifier, 24f, 8f)
                    val innerPolicy = y_2.a(verticalArrangement, horizontalAlignment, composer, 0)
                    val innerKeyHash = composer.T.hashCode()
                    val innerLocalMap = composer.l()
                    val innerMaterialized = w1.a_2.c(composer, innerModifier)
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    t_2.I(composer, innerPolicy, setMeasurePolicy)
                    t_2.I(composer, innerLocalMap, setLocalMap)
                    x.s_2.h(innerKeyHash, composer, setKeyHash, composer, applyKeyHash)
                    t_2.I(composer, innerMaterialized, setModifier)
                    if (postedOn.length > 0) {
                        // Each branch of the two ifs calls composer.b0 with its own key, except
                        // that both empty branches share -1211616774. The composer.p(false) after
                        // each if runs on both paths.
                        composer.b0(-1209895685)
                        DesignSystem.InfoRow(rx.b_2.X(R.string.posted_on, composer), postedOn, composer, 0)
                        val rowDividerColor = (composer.j(localColors) as AppColors).divider
                        e1.q_2.f(d0.e_2.F(baseModifier, 0.0f, 4f, 1), thickness, rowDividerColor, composer, 54, 0)
                    } else {
                        composer.b0(-1211616774)
                    }
                    composer.p(false)
                    if (expiringOn.length > 0) {
                        composer.b0(-1209439241)
                        DesignSystem.InfoRow(rx.b_2.X(R.string.expiring_on, composer), expiringOn, composer, 0)
                        val rowDividerColor = (composer.j(localColors) as AppColors).divider
                        e1.q_2.f(d0.e_2.F(baseModifier, 0.0f, 4f, 1), thickness, rowDividerColor, composer, 54, 0)
                    } else {
                        composer.b0(-1211616774)
                    }
                    composer.p(false)
                    // There are two composer.p(true) calls here, one for each of the two
                    // composer.f0() blocks opened for the outer and inner columns.
                    composer.p(true)
                    composer.p(true)
                } else {
                    composer.V()
                }
                Unit
            }
            // Ids 17 to 25 forward all three call arguments unchanged to the private helpers
            // above, which read first and second themselves.
            17 -> upsellCard(p1, p2, p3)
            18 -> breakdownRow(p1, p2, p3)
            19 -> numberField(p1, p2, p3)
            20 -> groupField(p1, p2, p3)
            21 -> selectField(p1, p2, p3)
            22 -> toggleField(p1, p2, p3)
            23 -> animatedPlacement(p1, p2, p3)
            24 -> refreshIndicator(p1, p2, p3)
            25 -> lazyContent(p1, p2, p3)
            else -> {
                val dealerState = first as DealerUiState
                val onAction = second as Function1<*, *>
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    DealerViews.DealerSection(dealerState.content.items, onAction, composer, 0)
                } else {
                    composer.V()
                }
                Unit
            }
        }
    }
}
