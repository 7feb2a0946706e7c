/*
 * Renders one row of a list in a listing sheet. It takes the SheetItem at the given index and uses
 * the ordinal of its type to choose the options, details, features or notes content. After that
 * content it emits a divider, unless the row is the last one. The options row depends on the
 * Result passed in: while that Result equals Loading it shows a placeholder, and on Success it
 * shows a filtered ListingOptions list. Every composer.b0 call is closed by a matching
 * composer.p(false), so the groups stay nested the same way on every branch.
 */
package animation

import app.result.Loading
import app.result.Result
import app.result.Success
import app.sheet.SheetItem
import app.sheet.SheetModel
import app.theme.AppPalette
import app.ui.ComposeErrors
import app.ui.placeholder.OptionsPlaceholderKt
import feedback2.AppLocals
import app.compose.ListingComponentsKt
import d0.m2_2
import app.core2.q_2
import f0.b_2
import androidx.compose.runtime.Composer

class ItemsRow(
    val items: List<SheetItem>, val state: Result<*>, val model: SheetModel,
    val onAction: (Any?) -> Unit, val enabled: Boolean,
) : Function4<b_2, Int, Composer, Int, Unit> {
    override fun invoke(scope: b_2, index: Int, composer: Composer, changed: Int) {
        // When bits 6 of changed are clear, dirty gets 4 or 2 from composer.f(scope); otherwise
        // changed is kept. For example, changed = 0 with a true result gives dirty = 4.
        var dirty = if ((changed and 6) == 0) {
            (if (composer.f(scope)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            // The same scheme applies to index in the next slot. For example, dirty = 4 with
            // composer.d(index) true becomes 36.
            dirty = dirty or if (composer.d(index)) 32 else 16
        }
        // The second argument is false only when dirty and 0x93 equals 146, which is bits 128, 16
        // and 2. With dirty = 36 the masked value is 0, so the row is emitted; otherwise only
        // composer.V() runs.
        if (composer.S(dirty and 1, (dirty and 0x93) != 146)) {
            val item = items[index]
            composer.b0(1497457846)
            val ordinal = item.type.ordinal
            val sheetModel = model
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        if (ordinal != 3) {
                            // Ordinals 0 to 3 are handled below; any other item type throws
                            // instead of rendering.
                            throw ComposeErrors.unexpectedState(1433778133, composer, false)
                        }
                        composer.b0(1499363973)
                        ListingComponentsKt.NotesSection(sheetModel.listing.notes, 0, composer, 0)
                        composer.p(false)
                    } else {
                        composer.b0(1499231231)
                        ListingComponentsKt.FeaturesSection(sheetModel.listing.features, composer, 0)
                        composer.p(false)
                    }
                } else {
                    composer.b0(1498966770)
                    ListingComponentsKt.DetailsSection(0, composer, sheetModel.listing.details, null, enabled)
                    composer.p(false)
                }
            } else {
                composer.b0(1497581535)
                val result = state
                // Loading is compared by equality, so only that exact value selects the
                // placeholder.
                if (result == Loading) {
                    composer.b0(1433783457)
                    OptionsPlaceholderKt.OptionsPlaceholder(0, composer)
                    composer.p(false)
                } else if (result is Success<*>) {
                    composer.b0(1497722864)
                    val hasTurbo = sheetModel.listing.options.any { it.id == "turbo" && it.active }
                    // With an active turbo option the saver ad and signature listing are hidden as well.
                    val visibleOptions = sheetModel.listing.options.filter { option ->
                        if (hasTurbo) {
                            if (option.id == "saver-ad" || option.id == "signature-listing") {
                                return@filter false
                            }
                        } else if (option.id == "saver-ad") {
                            // saver-ad is dropped whether or not turbo is active, while
                            // signature-listing is dropped only when turbo is active.
                            return@filter false
                        }
                        // Options that survive the id checks are kept only if active or available.
                        // For example, turbo (active), signature-listing (available) and an option
                        // that is neither give only turbo when turbo is active.
                        option.active || option.available
                    }
                    if (visibleOptions.isNotEmpty()) {
                        composer.b0(1498438003)
                        val currencyCode = composer.j(AppLocals.LocalAppConfiguration).configuration().currencyCode()
                        ListingComponentsKt.ListingOptions(visibleOptions, onAction, currencyCode, composer, 0)
                    } else {
                        // With no visible options, an empty group is opened so that the two closes
                        // below still match.
                        composer.b0(1476552344)
                    }
                    composer.p(false)
                    // The first close ends the options or empty group, and the second ends the
                    // Success group opened above.
                    composer.p(false)
                } else {
                    // Any other state, such as an error, leaves this row with an empty group.
                    composer.b0(1433824014)
                    composer.p(false)
                }
                composer.p(false)
            }
            // The last position is taken from sheetModel.items. For example, with 4 items, rows 0
            // to 2 get a divider and row 3 does not.
            if (index != sheetModel.items.lastIndex) {
                composer.b0(1499586460)
                q_2.f(m2_2.e(w1.m_2.b, 1.0f), 1, composer.j(AppPalette.LocalColorScheme).divider, composer, 54, 0)
            } else {
                composer.b0(1476552344)
            }
            composer.p(false)
            // This close ends the group opened with the item at the top of the row.
            composer.p(false)
        } else {
            composer.V()
        }
    }

}
