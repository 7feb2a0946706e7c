/*
 * Supplies the content of an AnimatedVisibility block for an ad panel. On each composition it
 * works out three values from the constructor state: whether the campaign id appears in the
 * Success data, the position of the selected item, and a padded modifier. It keeps three callbacks
 * in composer slots and passes everything to AdComponentsKt.AdContent. The three rememberedValue
 * and updateRememberedValue pairs must run in the same order on every composition, because each
 * call reads the next slot in turn.
 */
package app.ads.ui

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.result.Result
import app.result.Success
import app.listing.ListingModel
import app.carsearch.ActionRunner
import ad.ui.AdComponentsKt
import panel.PanelItem
import panel.PanelItemKind
import app.listing3.StateUpdater

class AnimatedPanel(
    val visibilityState: Result,
    val items: List<PanelItem>,
    val padding: Float,
    val campaign: ListingModel,
    val expanded: Boolean,
    val modifier: ActionRunner,
    val context: Context,
    val onClick: (Any?, Any?) -> Unit,
    val content: (Any?) -> Unit,
    val selectedIndex: MutableState<PanelItemKind>,
    val offset: State<Any?>,
    val selectionState: MutableState<Any?>,
) : (AnimatedVisibilityScope, Composer, Int) -> Unit {
    override fun invoke(`$this$AnimatedVisibility`: AnimatedVisibilityScope, `$composer`: Composer, `$changed`: Int) {
        val currentComposer = `$composer`

        // Any state other than Success, or a Success with null data, gives false. The casts throw
        // if the data is not an Iterable or holds something other than a Number.
        val success = visibilityState as? Success
        val animateIn = success?.data?.let {
            // True when the campaign id is among the listed ids
            val cityList = it as Iterable<*>
            // For data [3, 7] and campaign id 7 the result is true. A null campaign id gives false
            // for any list.
            cityList.any { cityId ->
                val value = (cityId as Number).toInt()
                val campaignId = campaign.id
                campaignId != null && value == campaignId
            }
        } ?: false

        // indexOfFirst returns -1 when no item has the selected kind, and that -1 is passed on
        // unchanged. For item kinds [A, B, C] with B selected, the index is 1.
        val index = items.indexOfFirst { it.kind == selectedIndex.value }
        // The state must hold a Number or the cast throws. For example, an Int 12 becomes 12f.
        val animatedPadding = (offset.value as Number).toFloat()
        val modifier = d0.m2_2.g(
            a2.j_2.a(
                w1.m_2.b,
                animatedPadding,
            ),
            padding,
        )

        // Remembered callbacks, recreated only when their inputs change
        val actionKey = currentComposer.changedInstance(context) or currentComposer.changed(campaign)
        var callAction = currentComposer.rememberedValue()
        if (actionKey || callAction == Composer.Empty) {
            callAction = ShareTextAction(context, campaign, 1)
            currentComposer.updateRememberedValue(callAction)
        }
        val callActionCallback = callAction as () -> Any?

        val clickKey = currentComposer.changed(onClick) or currentComposer.changed(campaign)
        var clickAction = currentComposer.rememberedValue()
        if (clickKey || clickAction == Composer.Empty) {
            clickAction = CarItemCallback(onClick, campaign, 1)
            currentComposer.updateRememberedValue(clickAction)
        }
        val clickCallback = clickAction as () -> Any?

        var selectUpdater = currentComposer.rememberedValue()
        // No input is checked here, so the updater built on the first composition keeps the
        // selectionState and selectedIndex it saw then.
        if (selectUpdater == Composer.Empty) {
            selectUpdater = StateUpdater(selectionState, selectedIndex, 4)
            currentComposer.updateRememberedValue(selectUpdater)
        }
        val selectAction = selectUpdater as (Any?) -> Any?


        AdComponentsKt.AdContent(
            modifier,
            campaign,
            animateIn,
            expanded,
            index,
            this.modifier,
            callActionCallback,
            clickCallback,
            selectAction,
            content,
            items,
            currentComposer,
            100663296,
        )
    }
}
