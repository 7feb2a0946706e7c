/*
 * Draws one entry of a lazy list or grid for the car search screens, and kind chooses which entry
 * it draws from items at the given index. Each branch first fills in change bits for the scope and
 * index arguments, then asks the composer whether to run or skip, and when it runs it wraps its
 * output in a replace group. Kinds 0 and 1 draw single items: a selectable value card, or a
 * supplied body followed by a separator. Kind 2 draws an ad cell in a grid, and kinds 3, 4 and all
 * others draw a row layout node of make, employee or model options. Click actions are kept in the
 * composer's remembered slots and rebuilt only when their inputs change.
 */
package app.carsearch

import qy.AdImage
import ads.AdImageContent
import ads.AdSlots
import app.ui.card.SwitchCard
import com.brarotia.brarotia_egypt.R
import components.ModelSelectAction
import app.ui.components2.ScreenComponents
import app.ui.components2.SellerComponents
import composable.ComposableBody
import androidx.compose.runtime.internal.composableLambda
import composition.GroupEnds
import filters.EmployeeToggleAction
import filters.MakeToggleAction
import format.formatInteger
import layout.Arrangements
import layout.RowLayouts
import lazygrid.GridCellScope
import lazylist.ListItemScope
import domain.make.Make
import model.ModelWithMake
import node.NodeSetters
import options.Employee
import resources.getQuantityString
import runtime.ComposeState
import runtime.Composers
import runtime.ReadableValue
import runtime.Updaters
import snapshot.StateMap
import app.theme.AppUiConfig
import app.theme.LocalAppSpacing
import ui.Alignments
import ui.BaseModifier
import ui.Modifiers

/**
 * The roles of first and second depend on kind. For kind 0 they are the filter map and click
 * handler. For kind 1 they are the separator and item body, for kind 2 the ad slots and cell
 * content, and for kind 3 the selected-id set and toggle handler. For kind 4 they are the toggle
 * handler and selected-id holder, and for every other kind the selected model id and select
 * handler.
 */
class ComposableBlock(
    val items: List<*>,
    val first: Any?,
    val second: Any?,
    val kind: Int,
) : Function4<Any?, Any?, Any?, Any?, Unit> {
    /**
     * The arguments are the item scope, the item index as a Number, the composer and the caller's
     * change bits. Every branch casts them the same way, so other types end in a
     * ClassCastException.
     */
    override fun invoke(
        scope: Any?,
        index: Any?,
        composer: Any?,
        changed: Any?,
    ) {
        // Only the row-building kinds (3, 4 and the rest) use this, materializing it as the
        // modifier of their row node.
        val baseModifier = BaseModifier
        when (kind) {
            0 -> {
                val lazy = scope as ListItemScope
                val itemIndex = (index as Number).toInt()
                val cmp = composer as ComposeState
                val changedFlags = (changed as Number).toInt()

                val lambda = second as (Any?, Any?) -> Any?
                val filters = first as StateMap

                var flags = changedFlags
                // Bits 0x6 describe the scope argument. When the caller set neither bit, the
                // composer is asked, and 4 (changed) or 2 (same) is ORed in.
                if ((changedFlags and 6) == 0) {
                    flags = changedFlags or (if (cmp.changed(lazy)) 4 else 2)
                }
                // Bits 0x30 do the same for the index: 32 when it changed, 16 when it did not.
                // Example: caller bits 0 with both arguments unchanged give flags 2 | 16 = 18.
                if ((changedFlags and 0x30) == 0) {
                    flags = flags or (if (cmp.changedInt(itemIndex)) 32 else 16)
                }
                // The first argument is false only when flags and 0x93 equals 146, that is, bits
                // 0x80, 0x10 and 0x2 are set and bit 0x1 is clear. For flags 18 the masked value
                // is 18, so the argument is true.
                if (cmp.shouldExecute((flags and 0x93) != 146, flags and 1)) {
                    // Items here are numbers. Each one is compared against the "power" entry of
                    // the filter map and shown as its own card.
                    val param = (items[itemIndex] as Number).toInt()
                    cmp.startReplaceGroup(1220790953)

                    // sel is true when the stored pair's second element equals the item as a
                    // string. Example: a pair whose second is "150" with item 150 gives true, and
                    // a missing entry gives false.
                    val ic = filters.get("power") as Pair<*, *>?
                    val sel = (ic?.second as String?) == param.toString()
                    val ins = formatInteger(param)
                    val txt = getQuantityString(R.string.cc, cmp)

                    // Plain or runs all three changed checks on every pass, whatever the earlier
                    // ones return. The click action is rebuilt when the selection, the value or
                    // the handler changes, or when the slot holds Composers.Empty.
                    val invalid = cmp.changedBoolean(sel) or cmp.changedInt(param) or cmp.changed(lambda)
                    var onClick = cmp.rememberedValue()
                    if (invalid || onClick === Composers.Empty) {
                        onClick = PowerOptionAction(sel, filters, param, lambda, 1)
                        cmp.updateRememberedValue(onClick)
                    }

                    SellerComponents.SelectionCardWithDivider(ins, txt, sel, onClick as () -> Unit, null, cmp, 0, 16)
                    cmp.end(false)
                } else {
                    cmp.skipToGroupEnd()
                }
            }
            1 -> {
                val lazy = scope as ListItemScope
                val itemIndex = (index as Number).toInt()
                val cmp = composer as ComposeState
                val changedFlags = (changed as Number).toInt()

                // first is the separator lambda and second is the item body. The body is called
                // with change bits 0, while the separator receives only the scope bits.
                val lambda = first as (Any?, Any?, Any?) -> Any?

                var flags = changedFlags
                if ((changedFlags and 6) == 0) {
                    flags = changedFlags or (if (cmp.changed(lazy)) 4 else 2)
                }
                if ((changedFlags and 0x30) == 0) {
                    flags = flags or (if (cmp.changedInt(itemIndex)) 32 else 16)
                }
                if (cmp.shouldExecute((flags and 0x93) != 146, flags and 1)) {
                    val item = items[itemIndex]
                    val scopeFlags = flags and 0xe
                    cmp.startReplaceGroup(41837781)
                    (second as ComposableBody).invoke(item, cmp, 0)
                    cmp.end(false)

                    // Separator after every item except the last one
                    if (itemIndex < items.lastIndex) {
                        cmp.startReplaceGroup(370170765)
                        lambda(lazy, cmp, scopeFlags)
                        cmp.end(false)
                    } else {
                        // The last item opens and closes an empty group under its own key instead
                        // of drawing the separator. Example: with three items, indexes 0 and 1 get
                        // a separator and index 2 gets the empty group.
                        cmp.startReplaceGroup(369260326)
                        cmp.end(false)
                    }
                } else {
                    cmp.skipToGroupEnd()
                }
            }
            2 -> {
                val param = scope as GridCellScope
                val itemIndex = (index as Number).toInt()
                val state = composer as ComposeState
                val changedFlags = (changed as Number).toInt()

                var flags = changedFlags
                if ((changedFlags and 6) == 0) {
                    flags = changedFlags or (if (state.changed(param)) 4 else 2)
                }
                if ((changedFlags and 0x30) == 0) {
                    flags = flags or (if (state.changedInt(itemIndex)) 32 else 16)
                }
                if (state.shouldExecute((flags and 0x93) != 146, flags and 1)) {
                    val ad = items[itemIndex] as AdImage
                    state.startReplaceGroup(-336357001)
                    // The AdImage is captured in AdImageContent and wrapped with composableLambda.
                    // The last argument rebuilds change bits: the scope bits stay in 0xe, 0x6000
                    // is ORed in, and bits 0x30 and 0x40 move up three places to 0x180 and 0x200.
                    // Example: flags 18 give 0x2 | 0x6000 | 0x80 = 0x6082.
                    SwitchCard.Item(
                        param,
                        first as AdSlots,
                        itemIndex,
                        null,
                        composableLambda(state, 1658348137, true, AdImageContent(second as ComposableBody, ad, 1)),
                        state,
                        (flags and 0xe) or 0x6000 or (((flags and 0x7e) shl 3) and 0x380),
                    )
                    state.end(false)
                } else {
                    state.skipToGroupEnd()
                }
            }
            3 -> {
                val r0 = scope as ListItemScope
                val itemIndex = (index as Number).toInt()
                val state = composer as ComposeState
                val changedFlags = (changed as Number).toInt()

                val onToggle = second as (Any?) -> Any?

                var flags = changedFlags
                if ((changedFlags and 6) == 0) {
                    flags = changedFlags or (if (state.changed(r0)) 4 else 2)
                }
                if ((changedFlags and 0x30) == 0) {
                    flags = flags or (if (state.changedInt(itemIndex)) 32 else 16)
                }
                if (state.shouldExecute((flags and 0x93) != 146, flags and 1)) {
                    // In the row kinds, items is an ArrayList whose entries are lists, one list
                    // per row; here each row holds Make values.
                    val row = (items as ArrayList<*>)[itemIndex] as List<*>
                    state.startReplaceGroup(-366228358)

                    // Row node with 8 spacing between the entries
                    val measurePolicy = RowLayouts.measurePolicy(Arrangements.spacedBy(8), Alignments.top, state, 6)
                    // The key hash, composition locals and materialized modifier are read before
                    // the node is opened, then written onto it by the setters below in this order.
                    val keyHash = state.compoundKeyHash.hashCode()
                    val locals = state.currentCompositionLocalMap()
                    val modifier = Modifiers.materialize(state, baseModifier)
                    val factory = NodeSetters.factory
                    state.startReusableNode()
                    // A node is created from the factory only while the composer is inserting.
                    // Otherwise the existing node is reused and the same setters update it.
                    if (state.inserting) {
                        state.createNode(factory)
                    } else {
                        state.useNode()
                    }
                    Updaters.set(state, measurePolicy, NodeSetters.measurePolicy)
                    Updaters.set(state, locals, NodeSetters.locals)
                    Updaters.setKeyHash(state, keyHash, NodeSetters.keyHash)
                    Updaters.applyUpdate(state, NodeSetters.update)
                    Updaters.set(state, modifier, NodeSetters.modifier)

                    state.startReplaceGroup(602760496)
                    for (i in row as Iterable<Make>) {
                        // A null set selects no make; otherwise a make is marked when its id is in
                        // the set.
                        val selectedIds = first as Set<Any?>?
                        val t = selectedIds != null && selectedIds.contains(i.id)
                        // Each make in the row gets its own remembered toggle action, rebuilt when
                        // the handler or that make instance changes.
                        val invalid = state.changed(onToggle) or state.changedInstance(i)
                        var lambda = state.rememberedValue()
                        if (invalid || lambda === Composers.Empty) {
                            lambda = MakeToggleAction(onToggle, i, 1)
                            state.updateRememberedValue(lambda)
                        }
                        SellerComponents.MakeOption(i, lambda as () -> Unit, t, null, state, 0, 8)
                    }
                    GroupEnds.endNode(state, false, true, false)
                } else {
                    state.skipToGroupEnd()
                }
            }

            4 -> {
                val r0 = scope as ListItemScope
                val itemIndex = (index as Number).toInt()
                val state = composer as ComposeState
                val changedFlags = (changed as Number).toInt()

                val onToggle = first as (Any?) -> Any?

                var flags = changedFlags
                if ((changedFlags and 6) == 0) {
                    flags = changedFlags or (if (state.changed(r0)) 4 else 2)
                }
                if ((changedFlags and 0x30) == 0) {
                    flags = flags or (if (state.changedInt(itemIndex)) 32 else 16)
                }
                if (state.shouldExecute((flags and 0x93) != 146, flags and 1)) {
                    val row = (items as ArrayList<*>)[itemIndex] as List<*>
                    state.startReplaceGroup(201925809)

                    val measurePolicy = RowLayouts.measurePolicy(Arrangements.spacedBy(8), Alignments.top, state, 6)
                    val keyHash = state.compoundKeyHash.hashCode()
                    val locals = state.currentCompositionLocalMap()
                    val modifier = Modifiers.materialize(state, baseModifier)
                    val factory = NodeSetters.factory
                    state.startReusableNode()
                    if (state.inserting) {
                        state.createNode(factory)
                    } else {
                        state.useNode()
                    }
                    Updaters.set(state, measurePolicy, NodeSetters.measurePolicy)
                    Updaters.set(state, locals, NodeSetters.locals)
                    Updaters.setKeyHash(state, keyHash, NodeSetters.keyHash)
                    Updaters.applyUpdate(state, NodeSetters.update)
                    Updaters.set(state, modifier, NodeSetters.modifier)

                    state.startReplaceGroup(-2016591479)
                    // Each employee is drawn with its name and count. The holder's current set is
                    // read again for every employee to decide whether it is marked.
                    for (i in row as Iterable<Employee>) {
                        val name = i.name
                        val count = i.count
                        val contains = ((second as ReadableValue).value as Set<Any?>).contains(i.id)
                        val invalid = state.changed(onToggle) or state.changedInstance(i)
                        var lambda = state.rememberedValue()
                        if (invalid || lambda === Composers.Empty) {
                            lambda = EmployeeToggleAction(onToggle, i, 1)
                            state.updateRememberedValue(lambda)
                        }
                        SellerComponents.CountOption(name, count, contains, lambda as () -> Unit, null, state, 0, 16)
                    }
                    GroupEnds.endNode(state, false, true, false)
                } else {
                    state.skipToGroupEnd()
                }
            }
            else -> {
                val r0 = scope as ListItemScope
                val itemIndex = (index as Number).toInt()
                val state = composer as ComposeState
                val changedFlags = (changed as Number).toInt()

                val onSelect = second as (Any?, Any?) -> Any?

                var flags = changedFlags
                if ((changedFlags and 6) == 0) {
                    flags = changedFlags or (if (state.changed(r0)) 4 else 2)
                }
                if ((changedFlags and 0x30) == 0) {
                    flags = flags or (if (state.changedInt(itemIndex)) 32 else 16)
                }
                if (state.shouldExecute((flags and 0x93) != 146, flags and 1)) {
                    val row = (items as ArrayList<*>)[itemIndex] as List<*>
                    // Unlike kinds 3 and 4, this row's spacing is the theme's itemGap read through
                    // LocalAppSpacing, and the measure policy receives 0 as its last argument.
                    state.startReplaceGroup(-1730313521)

                    // Spacing between the entries comes from the theme
                    val measurePolicy = RowLayouts.measurePolicy(
                        Arrangements.spacedBy((state.consume(LocalAppSpacing) as AppUiConfig).itemGap),
                        Alignments.top,
                        state,
                        0,
                    )
                    val keyHash = state.compoundKeyHash.hashCode()
                    val locals = state.currentCompositionLocalMap()
                    val modifier = Modifiers.materialize(state, baseModifier)
                    val factory = NodeSetters.factory
                    state.startReusableNode()
                    if (state.inserting) {
                        state.createNode(factory)
                    } else {
                        state.useNode()
                    }
                    Updaters.set(state, measurePolicy, NodeSetters.measurePolicy)
                    Updaters.set(state, locals, NodeSetters.locals)
                    Updaters.setKeyHash(state, keyHash, NodeSetters.keyHash)
                    Updaters.applyUpdate(state, NodeSetters.update)
                    Updaters.set(state, modifier, NodeSetters.modifier)

                    state.startReplaceGroup(-48408496)
                    for (i in row as Iterable<ModelWithMake>) {
                        val modelId = i.model.id
                        // A null id selects nothing; otherwise only the model whose id equals it
                        // is marked. Example: first 12 marks just the model with id 12.
                        val selectedId = first as Int?
                        val selected = selectedId != null && modelId == selectedId
                        val invalid = state.changed(onSelect) or state.changedInstance(i)
                        var lambda = state.rememberedValue()
                        if (invalid || lambda === Composers.Empty) {
                            // ModelSelectAction gets 0 as its last argument, where the toggle
                            // actions in kinds 3 and 4 get 1.
                            lambda = ModelSelectAction(onSelect, i, 0)
                            state.updateRememberedValue(lambda)
                        }
                        ScreenComponents.ModelOption(i, lambda as () -> Unit, selected, null, state, 0, 8)
                    }
                    GroupEnds.endNode(state, false, true, false)
                } else {
                    state.skipToGroupEnd()
                }
            }
        }
    }

}
