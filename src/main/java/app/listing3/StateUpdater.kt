/*
 * Acts as a one-argument callback that, on every call, assigns target first and then flag. For
 * kinds 1 to 6 the argument is first cast to the type that kind expects, and a mismatch throws
 * ClassCastException before either state is written.
 */
package app.listing3

import adoptions.MyListingStatusKind
import androidx.compose.runtime.MutableState
import app.mylisting.MyListingAdUiModel
import listingitem.ListingItem
import tab.TabItem
import app.listing4.Upgrade

// Writes a pair of values into the two states; kind selects which pair.
class StateUpdater(
    val target: MutableState<Any?>,
    val flag: MutableState<Any?>,
    val kind: Int,
) : Function1<Any?, Unit> {

    override operator fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                target.value = false
                flag.value = true
            }
            1 -> {
                val ad = value as MyListingAdUiModel
                target.value = ad
                flag.value = true
            }
            2 -> {
                val ad = value as MyListingAdUiModel
                target.value = ad
                flag.value = true
            }
            3 -> {
                val item = value as ListingItem
                // Here flag receives the ListingItem itself rather than a Boolean; kind 4 likewise
                // stores a TabItem.
                target.value = MyListingStatusKind.MORE_OPTIONS
                flag.value = item
            }
            4 -> {
                val tab = value as TabItem
                target.value = true
                flag.value = tab
            }
            5 -> {
                val selectedId = value as Int?
                target.value = selectedId
                // flag is read back from target, so 7 gives true and null gives false.
                flag.value = (target.value as Int?) != null
            }
            6 -> {
                val deal = value as Upgrade
                target.value = deal
                flag.value = true
            }
            else -> {
                target.value = false
                flag.value = true
            }
        }
    }
}
