/*
 * Supplies the content lambda for one item of a lazy list, working in one of two modes chosen by
 * which constructor built it. In mode 0 each item is a filter chip whose label, active flag and
 * extra-count badge are read from a ListingUiState. In mode 1 each item is a listing card followed
 * by themed spacing. The constructors store their arguments into shared generic fields, and invoke
 * casts them back according to kind. All callbacks handed to the child composables are cached in
 * composer slots and rebuilt only when their inputs change.
 */
package app.carsearch

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import actions.ChipType
import app.chart.ClickAction
import app.core2.TextHelper
import app.dto.ListingActions
import feedback2.AppLocals
import app.home.ListingClickTask
import app.lambdas.ListingPriceBlock
import app.listing.ListingModel
import app.listing6.NavGraphHelper
import app.res.StringResources
import app.search.CallbackDispatcher
import app.search.ListingUiState
import app.search.ui.CarSearchComponents
import app.theme.AppLocalShapes
import app.theme.AppUiConfig
import app.ui.ButtonUtils
import com.brarotia.brarotia_egypt.R

// kind 0: a search filter chip
// kind 1: a listing row followed by spacing
class FilterChipsContent : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    /**
     * Selects the branch in invoke: 0 for chips, 1 for listing rows; set once per constructor and
     * never changed.
     */
    @JvmField val kind: Int
    /**
     * Read by position in invoke: ChipType values in mode 0, ListingModel values in mode 1; the
     * index passed to invoke must be within its bounds.
     */
    @JvmField val items: List<*>
    /**
     * Holds the ListingUiState in mode 0 and the two-argument listing event callback in mode 1;
     * invoke casts it to match kind.
     */
    @JvmField val model: Any?
    @JvmField val handler: Any?
    @JvmField val context: Context
    /**
     * In mode 0 this is the chip's remove callback and in mode 1 the listing delete callback; both
     * modes include it in their remember keys.
     */
    @JvmField val onAction: Function1<*, *>
    /**
     * Price unit suffix appended to price ranges in mode 0, listing-open callback in mode 1.
     */
    @JvmField val extra: Any?
    @JvmField val state: MutableState<*>

    /**
     * Chip mode: the ListingActions goes into handler, the remove callback into onAction and the
     * price suffix into extra, where the kind 0 branch expects them.
     */
    constructor(
        items: ArrayList<*>,
        filters: ListingUiState,
        listingActions: ListingActions,
        context: Context,
        onRemove: Function1<*, *>,
        priceSuffix: String,
        state: MutableState<*>
    ) {
        // Tags the instance so invoke reads model as ListingUiState and handler as ListingActions.
        kind = 0
        this.items = items
        this.model = filters
        this.handler = listingActions
        this.context = context
        this.onAction = onRemove
        this.extra = priceSuffix
        this.state = state
    }

    /**
     * Listing mode: the three listing callbacks are spread over model, handler and extra, so
     * invoke's casts in the kind 1 branch must match this order.
     */
    constructor(
        items: List<*>,
        onListingEvent: Function2<*, *, *>,
        onAction: Function1<*, *>,
        onListingUpdate: Function2<*, *, *>,
        onListingOpen: Function1<*, *>,
        context: Context,
        state: MutableState<*>
    ) {
        // With kind 1, invoke casts extra, handler and model back to function types rather than to
        // filter data.
        kind = 1
        this.items = items
        this.model = onListingEvent
        this.onAction = onAction
        this.handler = onListingUpdate
        this.extra = onListingOpen
        this.context = context
        this.state = state
    }

    /**
     * Called once per lazy item with the item scope, its index and the composer's change flags;
     * both branches merge the change state of item and index into dirty and skip the body when the
     * composer allows it.
     */
    @OptIn(InternalComposeApi::class)
    override fun invoke(item: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        if (kind == 0) {
            val filters = model as ListingUiState
            // Track whether the item scope or the index changed since the last composition
            var dirty = if ((changed and 6) == 0) (if (composer.changed(item)) 4 else 2) or changed else changed
            // Bits 0x30 carry the index's change state; when the caller left them unset, 32 is
            // recorded if the index differs from the last composition and 16 if it is the same.
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (composer.changed(index)) 32 else 16
            }
            // The body is skipped only when the masked flags equal 146, which needs item recorded
            // as unchanged (2), index as unchanged (16) and bit 128 from the caller, and the
            // composer also agrees to skip.
            if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                // The local named state is the ChipType for this row, distinct from the shared
                // MutableState field this.state used in the click listener below.
                val state = items[index] as ChipType
                // Every start group in this branch is paired with an end group before the branch
                // returns, so the composer's group structure stays balanced.
                composer.startReplaceGroup(344528591)
                val chipLabel: String = when (state) {
                    ChipType.CAR -> {
                        composer.startReplaceGroup(344392748)
                        // Only the first selected car names the chip; the remaining ones are shown
                        // through the count badge computed below.
                        val selectedListing = filters.selectedCars.firstOrNull()
                        val label = if (selectedListing != null)
                            CarSearchComponents.buildSearchLabel(selectedListing, (handler as ListingActions).getKey(), context, false, false)
                        else
                            null
                        // The label, or an empty string when no car is selected, is passed with
                        // the localized brand and model text to textOrDefault, which picks the
                        // chip text.
                        val text = ScreenContent.textOrDefault(label ?: "", StringResources.stringResource(R.string.brand_and_model, composer))
                        composer.endReplaceGroup()
                        text
                    }

                    ChipType.YEAR -> {
                        composer.startReplaceGroup(345333753)
                        val range = filters.selectedRanges["year"]
                        val text: String?
                        if (range == null) {
                            composer.startReplaceGroup(345463921)
                            composer.endReplaceGroup()
                            text = null
                        } else {
                            composer.startReplaceGroup(345463922)
                            // The range pair holds its lower and upper bounds as strings, which
                            // formatRange turns into one label.
                            text = NavGraphHelper.formatRange(range.first, range.second, null, composer, 4)
                            composer.endReplaceGroup()
                        }
                        // When no year range is stored, the localized year caption is used as the
                        // label.
                        val result = if (text == null) {
                            TextHelper.stringInGroup(composer, -1512864746, R.string.lbl_year, composer, false)
                        } else {
                            composer.startReplaceGroup(-1512876805)
                            composer.endReplaceGroup()
                            text
                        }
                        composer.endReplaceGroup()
                        result
                    }

                    ChipType.LOCATION -> {
                        composer.startReplaceGroup(345987140)
                        // Choices are triples keyed by their first element; the third element of
                        // the first city entry is used as the label text.
                        val label = filters.selectedChoices.firstOrNull { it.first == "city" }?.third as String?
                        val text = ScreenContent.textOrDefault(label ?: "", StringResources.stringResource(R.string.lbl_location, composer))
                        composer.endReplaceGroup()
                        text
                    }

                    ChipType.PRICE -> {
                        composer.startReplaceGroup(346572296)
                        val range = filters.selectedRanges["price"]
                        val text: String?
                        if (range == null) {
                            composer.startReplaceGroup(346705254)
                            composer.endReplaceGroup()
                            text = null
                        } else {
                            composer.startReplaceGroup(346705255)
                            // The price range text is followed by a space and the unit suffix held
                            // in extra; for example a suffix of EGP gives the formatted range plus
                            // " EGP".
                            text = NavGraphHelper.formatRange(range.first, range.second, null, composer, 12) + " " + (extra as String)
                            composer.endReplaceGroup()
                        }
                        val result = if (text == null) {
                            TextHelper.stringInGroup(composer, -1512826343, R.string.price_range, composer, false)
                        } else {
                            composer.startReplaceGroup(-1512836790)
                            composer.endReplaceGroup()
                            text
                        }
                        composer.endReplaceGroup()
                        result
                    }

                    ChipType.BODY -> {
                        composer.startReplaceGroup(347181539)
                        val label = filters.selectedChoices.firstOrNull { it.first == "body" }?.third as String?
                        val text = ScreenContent.textOrDefault(label ?: "", StringResources.stringResource(R.string.body_type, composer))
                        composer.endReplaceGroup()
                        text
                    }

                    ChipType.KM -> {
                        composer.startReplaceGroup(347766943)
                        val range = filters.selectedRanges["km"]
                        val text: String?
                        if (range == null) {
                            composer.startReplaceGroup(347891283)
                            composer.endReplaceGroup()
                            text = null
                        } else {
                            composer.startReplaceGroup(347891284)
                            // Kilometre ranges use the localized km unit instead of a passed-in
                            // suffix.
                            text = NavGraphHelper.formatRange(range.first, range.second, null, composer, 12) + " " +
                                StringResources.stringResource(R.string.km, composer)
                            composer.endReplaceGroup()
                        }
                        val result = if (text == null) {
                            TextHelper.stringInGroup(composer, -1512787496, R.string.kilometers, composer, false)
                        } else {
                            composer.startReplaceGroup(-1512798439)
                            composer.endReplaceGroup()
                            text
                        }
                        composer.endReplaceGroup()
                        result
                    }

                    ChipType.FUEL -> {
                        composer.startReplaceGroup(348384587)
                        val label = filters.selectedChoices.firstOrNull { it.first == "fuel" }?.third as String?
                        val text = ScreenContent.textOrDefault(label ?: "", StringResources.stringResource(R.string.fuel_type, composer))
                        composer.endReplaceGroup()
                        text
                    }

                    ChipType.TRANSMISSION -> {
                        composer.startReplaceGroup(348963512)
                        val label = filters.selectedChoices.firstOrNull { it.first == "transmission" }?.third as String?
                        val text = ScreenContent.textOrDefault(label ?: "", StringResources.stringResource(R.string.transmission, composer))
                        composer.endReplaceGroup()
                        text
                    }

                    else -> {
                        // Chip types without a case get an empty label, inactive state and no
                        // badge.
                        composer.startReplaceGroup(349525385)
                        composer.endReplaceGroup()
                        ""
                    }
                }
                // Active means a selection exists for the chip's key; ranges additionally need at
                // least one non-empty bound.
                val isActive = when (state) {
                    ChipType.CAR -> filters.selectedCars.isNotEmpty()
                    ChipType.YEAR -> {
                        val range = filters.selectedRanges["year"]
                        // A stored pair of two empty strings still gets a formatted label above
                        // but leaves the chip inactive.
                        range != null && (range.first.isNotEmpty() || range.second.isNotEmpty())
                    }
                    ChipType.LOCATION -> filters.selectedChoices.any { it.first == "city" }
                    ChipType.PRICE -> {
                        val range = filters.selectedRanges["price"]
                        range != null && (range.first.isNotEmpty() || range.second.isNotEmpty())
                    }
                    ChipType.BODY -> filters.selectedChoices.any { it.first == "body" }
                    ChipType.KM -> {
                        val range = filters.selectedRanges["km"]
                        range != null && (range.first.isNotEmpty() || range.second.isNotEmpty())
                    }
                    ChipType.FUEL -> filters.selectedChoices.any { it.first == "fuel" }
                    ChipType.TRANSMISSION -> filters.selectedChoices.any { it.first == "transmission" }
                    else -> false
                }
                // The badge shows how many selections lie beyond the first: 3 selected cities give
                // 2, while 1 or 0 give null and no badge. Year, price and km chips never get a
                // badge.
                val itemCount = when (state) {
                    ChipType.CAR -> filters.selectedCars.size.takeIf { it > 1 }?.let { it - 1 }
                    ChipType.LOCATION -> filters.selectedChoices.count { it.first == "city" }.takeIf { it > 1 }?.let { it - 1 }
                    ChipType.BODY -> filters.selectedChoices.count { it.first == "body" }.takeIf { it > 1 }?.let { it - 1 }
                    ChipType.FUEL -> filters.selectedChoices.count { it.first == "fuel" }.takeIf { it > 1 }?.let { it - 1 }
                    ChipType.TRANSMISSION -> filters.selectedChoices.count { it.first == "transmission" }.takeIf { it > 1 }?.let { it - 1 }
                    else -> null
                }
                // The click listener is keyed only on the chip's ordinal, so it is rebuilt when
                // the row's chip type changes or when the slot is still empty.
                val stateChanged = composer.changed(state.ordinal)
                // Remembered values are matched by their position in the composition, so the order
                // of these rememberedValue calls must stay the same on every pass.
                var clickListener = composer.rememberedValue()
                if (stateChanged || clickListener === Composer.Empty) {
                    clickListener = ChipClickListener(3, state, this.state)
                    composer.updateRememberedValue(clickListener)
                }
                // The delete listener is rebuilt when either the chip type or the remove callback
                // changes, so a new onAction is never ignored.
                val deleteChanged = composer.changed(state.ordinal) or composer.changed(onAction)
                var deleteClickListener = composer.rememberedValue()
                if (deleteChanged || deleteClickListener === Composer.Empty) {
                    deleteClickListener = ChipClickListener(state, onAction)
                    composer.updateRememberedValue(deleteClickListener)
                }
                // The casts rely on both remembered listeners being zero-argument functions.
                CarSearchComponents.FilterChip(
                    chipLabel,
                    isActive,
                    itemCount,
                    false,
                    clickListener as Function0<*>,
                    deleteClickListener as Function0<*>,
                    composer,
                    0,
                    8
                )
                composer.endReplaceGroup()
            } else {
                // When skipped, the composer keeps the previously emitted chip for this group.
                composer.skipToGroupEnd()
            }
        } else {
            // Casts the function fields back in the order set by the second constructor; any other
            // arrangement would throw a ClassCastException here.
            val onListingOpen = extra as Function1<*, *>
            val onListingUpdate = handler as Function2<*, *, *>
            val onListingEvent = model as Function2<*, *, *>
            // Track whether the item scope or the index changed since the last composition
            var dirty = if ((changed and 6) == 0) (if (composer.changed(item)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (composer.changed(index)) 32 else 16
            }
            if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                // Each row in this mode must be a ListingModel; the listing is a key for every
                // callback remembered below.
                val listing = items[index] as ListingModel
                composer.startReplaceGroup(1169150520)
                // The display text comes from the app configuration provided through the
                // composition locals, so it is read again when that configuration changes.
                val text = composer.consume(AppLocals.LocalAppConfiguration).current().displayText()
                // The event dispatcher is bound to this listing and callback and is rebuilt if
                // either one changes.
                val eventChanged = composer.changed(onListingEvent) or composer.changed(listing)
                var w3 = composer.rememberedValue()
                if (eventChanged || w3 === Composer.Empty) {
                    w3 = CallbackDispatcher(11, onListingEvent, listing)
                    composer.updateRememberedValue(w3)
                }
                val onDelete = onAction
                val deleteChanged = composer.changed(onDelete) or composer.changed(listing)
                var w4 = composer.rememberedValue()
                if (deleteChanged || w4 === Composer.Empty) {
                    w4 = ListingClickTask(onDelete, listing, 3)
                    composer.updateRememberedValue(w4)
                }
                val updateChanged = composer.changed(listing) or composer.changed(onListingUpdate)
                var w5 = composer.rememberedValue()
                if (updateChanged || w5 === Composer.Empty) {
                    // The update action also captures the shared MutableState, though only listing
                    // and callback serve as its keys.
                    w5 = ClickAction(listing, onListingUpdate, state, 1)
                    composer.updateRememberedValue(w5)
                }
                // The open action depends on the context too, compared by instance identity,
                // because it is built with it.
                val openChanged = composer.changed(onListingOpen) or composer.changed(listing) or composer.changedInstance(context)
                var w6 = composer.rememberedValue()
                if (openChanged || w6 === Composer.Empty) {
                    w6 = ClickAction(onListingOpen, listing, context)
                    composer.updateRememberedValue(w6)
                }
                // The listing card receives the display text and the four remembered callbacks in
                // a fixed order matching its parameters.
                ListingPriceBlock.Content(
                    null,
                    listing,
                    text,
                    w3 as Function1<*, *>,
                    true,
                    w4 as Function0<*>,
                    w5 as Function1<*, *>,
                    w6 as Function1<*, *>,
                    composer,
                    24576,
                    1
                )
                // Spacing comes from the app shapes local, which must hold an AppUiConfig, and is
                // added after every listing card.
                val spacing = (composer.consume(AppLocalShapes.LocalAppShapes) as AppUiConfig).itemSpacing
                ButtonUtils.addSpacing(Modifier, spacing, composer, false)
                composer.endReplaceGroup()
            } else {
                composer.skipToGroupEnd()
            }
        }
    }
}
