/*
 * Renders one row of a lazy list, or for kind 4 one animated navigation entry, through a single
 * function object whose behaviour is chosen by the integer kind fixed at construction. The loosely
 * typed fields carry each kind's list, label or locale, selection state and callbacks, and invoke
 * casts them to the types that branch expects. Each list branch first merges the caller's change
 * flags with its own checks of the item scope and index, then either emits the row inside a
 * replaceable group or skips to the group's end. Click handlers are cached in the composer's
 * remembered slots and rebuilt only when the objects they capture change.
 */
package app.carsearch

import androidx.compose.animation.AnimatedContentScope
import brandrows.BrandRows
import brands.Brand
import carcards.CarCards
import cars.CarCard
import components.Images
import components.OptionClick
import components.Rows
import core.Done
import filterrows.FilterRows
import filters.FilterOption
import functions.Callback
import functions.PairCallback
import functions.QuadFunction
import functions.ValueCallback
import gestures.Interactions
import graphics.ContentScales
import icons.IconLookup
import lambdas.ComposableLambdas
import layout.Arrangements
import layout.Paddings
import layout.RowPolicies
import layout.Sizing
import lazylists.ItemScope
import listing.BrandAction
import listing.RegionClick
import listing.Section
import listing.SectionItemClick
import listutil.Lists
import loading.LoadState
import loading.Loaded
import models.LanguageOption
import models.SessionData
import navigation.EntryHost
import navigation.StackEntry
import nodes.NodeSetters
import ranges.RangeOption
import regions.Region
import routing.Router
import runtime.Composers
import androidx.compose.runtime.MutableState
import runtime.NodeUpdates
import androidx.compose.runtime.State
import androidx.compose.runtime.Composer
import androidx.compose.runtime.saveable.SaveableHolder
import app.theme.AppTheme
import tokens.ColorLocals
import tokens.Colors
import tokens.Spacing
import tokens.SpacingLocals
import transitions.EntryTransition
import ui.Alignments
import ui.ModifierMaterializer
import ui.UiModifier
import widgets.Dividers
import widgets.EntryContent
import widgets.TextLabels

/**
 * All fields are Any? because each kind reads them as different types: for kind 0 state is a Map
 * and key a label, for kind 2 key is a Section, state a Router and tag SessionData, for kind 4
 * items is an EntryTransition and tag a MutableState of Boolean. A field whose type does not match
 * the branch for its kind makes the cast in invoke throw.
 */
class ListItemContent(
    @JvmField val items: Any?,
    @JvmField val key: Any?,
    @JvmField val state: Any?,
    @JvmField val tag: Any?,
    @JvmField val onClick: Any?,
    @JvmField val kind: Int,
) : QuadFunction {

    /**
     * Builds a kind 1 row for language options: state is the shared selected flag, key the current
     * language code, and onClick a string that chooses which option name is shown.
     */
    constructor(state: MutableState<*>?, key: String?, onClick: String?, items: List<*>?, tag: ValueCallback?) :
        this(items, key, state, tag, onClick, 1)

    /**
     * Builds a kind 5 row for regions: key is the locale, state the list whose last index decides
     * the divider, and onClick the set of selected region ids, which may be null.
     */
    constructor(items: List<*>?, key: String?, state: List<*>?, onClick: Set<*>?, tag: ValueCallback?) :
        this(items, key, state, tag, onClick, 5)

    /**
     * Builds a kind 3 row for brands: state holds the load result whose data lists the selected
     * brand ids, tag is the primary action and onClick the secondary one.
     */
    constructor(items: List<*>?, state: LoadState?, key: String?, tag: ValueCallback?, onClick: ValueCallback?) :
        this(items, key, state, tag, onClick, 3)

    /**
     * For list kinds scope is the item scope, position the index, composition the Composer and
     * changed the caller's flag bits; kind 4 instead takes an AnimatedContentScope and a
     * StackEntry. Any kind not matched by 0 to 5, including negative values, renders a range
     * option row. Every branch returns the same done value.
     */
    override fun invoke(scope: Any?, position: Any?, composition: Any?, changed: Any?): Any? {
        val modifier = UiModifier.root
        // Sentinel held by a remembered slot that has never been written; comparing against it
        // forces the first callback to be built.
        val empty = Composers.empty
        val done = Done.instance
        when (kind) {
            0 -> {
                val itemScope = scope as ItemScope
                val index = (position as Number).toInt()
                val composer = composition as Composer
                val flags = (changed as Number).toInt()
                val onItemClick = onClick as ValueCallback
                val onTag = tag as ValueCallback
                val map = state as Map<*, *>
                // When bits 2 and 4 are both clear the caller did not report the scope's state, so
                // the composer is asked: 4 marks it changed, 2 unchanged. The same pattern fills
                // bits 16 and 32 for the index below.
                var dirtyFlags = if ((flags and 6) == 0) {
                    flags or if (composer.changedInstance(itemScope)) 4 else 2
                } else {
                    flags
                }
                if ((flags and 0x30) == 0) {
                    dirtyFlags = dirtyFlags or if (composer.changed(index)) 32 else 16
                }
                // Skips the item when none of its inputs changed.
                if (composer.shouldExecute((dirtyFlags and 0x93) != 146, dirtyFlags and 1)) {
                    val item = (items as List<*>)[index] as FilterOption
                    composer.startReplaceableGroup(-1238266559)
                    val label = key as String
                    val invalid = composer.changedObject(item) or composer.changedObject(map) or
                        composer.changedInstance(onTag) or composer.changedInstance(onItemClick)
                    // Reuses the stored toggle handler unless the option, the map or either
                    // callback changed since the last composition.
                    var onCheckedChange = composer.rememberedValue()
                    if (invalid || onCheckedChange === empty) {
                        onCheckedChange = ItemToggleAction(item, map, onTag, onItemClick, 0)
                        composer.updateRememberedValue(onCheckedChange)
                    }
                    // The divider below every filter row takes its padding and colour from
                    // composition locals read at this point.
                    FilterRows.checkRow(item, label, onCheckedChange as Callback, null, composer, 0)
                    Dividers.divider(
                        Paddings.symmetricPadding(
                            Sizing.fillWidth(modifier, 1.0f),
                            (composer.consume(SpacingLocals.local) as Spacing).itemPadding,
                            0.0f,
                            2
                        ),
                        1,
                        (composer.consume(ColorLocals.local) as Colors).divider,
                        composer,
                        48,
                        0
                    )
                    composer.endGroup(false)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                val itemScope = scope as ItemScope
                val index = (position as Number).toInt()
                val composer = composition as Composer
                val flags = (changed as Number).toInt()
                val onSelect = tag as ValueCallback
                val list = items as List<*>
                val selected = state as MutableState<Boolean>
                var dirtyFlags = if ((flags and 6) == 0) {
                    flags or if (composer.changedInstance(itemScope)) 4 else 2
                } else {
                    flags
                }
                if ((flags and 0x30) == 0) {
                    dirtyFlags = dirtyFlags or if (composer.changed(index)) 32 else 16
                }
                if (composer.shouldExecute((dirtyFlags and 0x93) != 146, dirtyFlags and 1)) {
                    val option = list[index] as LanguageOption
                    composer.startReplaceableGroup(-750260938)
                    // Writes the shared selected state during composition, true only when this
                    // option's code equals key, and the reads that follow for the enabled flag,
                    // background and text colour see that value.
                    selected.value = option.code == (key as String?)
                    val fillWidth = Sizing.fillWidth(modifier, 1.0f)
                    // A selected row is not clickable, so choosing the current language again
                    // fires nothing.
                    val enabled = !(selected.value as Boolean)
                    val invalid = composer.changedInstance(onSelect) or composer.changedObject(option)
                    var onRowClick = composer.rememberedValue()
                    if (invalid || onRowClick === empty) {
                        onRowClick = SelectItemAction(6, onSelect, option)
                        composer.updateRememberedValue(onRowClick)
                    }
                    val clickableRow = Paddings.symmetricPadding(
                        Interactions.clickable(fillWidth, enabled, null, null, onRowClick as Callback, 14),
                        AppTheme.spacing(composer).itemPadding,
                        0.0f,
                        2
                    )
                    // Both colour branches open a group under a different key and close it right
                    // after, so the group count stays balanced whichever branch runs.
                    val background: Long
                    if (selected.value as Boolean) {
                        composer.startReplaceableGroup(-1271107866)
                        background = AppTheme.colors(composer).selectedBackground
                    } else {
                        composer.startReplaceableGroup(-1271106646)
                        background = AppTheme.colors(composer).background
                    }
                    composer.endGroup(false)
                    val backgroundRow = Interactions.background(clickableRow, background, AppTheme.shapes(composer).itemShape)
                    val verticalPadding = AppTheme.spacing(composer).verticalPadding
                    val paddedRow = Paddings.padding(backgroundRow, AppTheme.spacing(composer).horizontalPadding, verticalPadding)
                    val centerVertically = Alignments.centerVertically
                    val start = Arrangements.start
                    val measurePolicy = RowPolicies.measurePolicy(
                        Arrangements.spacedBy(AppTheme.spacing(composer).itemSpacing),
                        centerVertically,
                        composer,
                        48
                    )
                    // Key hash, current locals and the materialized modifier are taken before the
                    // node starts, because the setters below apply them to that node.
                    val keyHash = composer.compoundKey.hashCode()
                    val locals = composer.currentLocals()
                    val materialized = ModifierMaterializer.materialize(composer, paddedRow)
                    val factory = NodeSetters.nodeFactory
                    // A new layout node is created only while inserting; on recomposition the
                    // existing node is reused and only the changed properties are written.
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdates.set(composer, measurePolicy, NodeSetters.setMeasurePolicy)
                    NodeUpdates.set(composer, locals, NodeSetters.setLocalMap)
                    NodeUpdates.setHash(composer, keyHash, NodeSetters.setKeyHash)
                    NodeUpdates.prepare(composer, NodeSetters.prepareNode)
                    NodeUpdates.set(composer, materialized, NodeSetters.setModifier)
                    val icon = IconLookup.iconFor(option.code)
                    val fit = ContentScales.fit
                    val iconModifier = Sizing.size(modifier, AppTheme.spacing(composer).itemPadding)
                    Images.resourceImage(icon, iconModifier, null, fit, 0, 0, null, null, composer, 3072, 244)
                    // When onClick holds the string "l1" the option's nativeName is shown,
                    // otherwise its name.
                    val label = if ((onClick as String?) == "l1") option.nativeName else option.name
                    val textStyle = AppTheme.typography(composer).bodyStyles.regular
                    val textColor: Long
                    if (selected.value as Boolean) {
                        composer.startReplaceableGroup(1867243722)
                        textColor = AppTheme.colors(composer).selectedContent
                    } else {
                        composer.startReplaceableGroup(1867244942)
                        textColor = AppTheme.colors(composer).content
                    }
                    composer.endGroup(false)
                    TextLabels.label(
                        label,
                        Paddings.symmetricPadding(modifier, 0.0f, AppTheme.spacing(composer).verticalPadding, 1),
                        textColor, 0L, 0L, null, null, 0L, 0, false, 0, 0,
                        null, textStyle, composer, 0, 0, 131064
                    )
                    // Closes the row node opened with startNode, then the next call closes the
                    // item's replaceable group.
                    composer.endGroup(true)
                    composer.endGroup(false)
                    // Draws a divider only between rows: with three options, indices 0 and 1 get
                    // one and index 2 does not.
                    if (index < Lists.lastIndex(list)) {
                        composer.startReplaceableGroup(370170765)
                        composer.startReplaceableGroup(-922238967)
                        val dividerColor = AppTheme.colors(composer).outline
                        Dividers.divider(
                            Paddings.symmetricPadding(modifier, AppTheme.spacing(composer).itemPadding, 0.0f, 2),
                            1, dividerColor, composer, 48, 0
                        )
                        composer.endGroup(false)
                        composer.endGroup(false)
                    } else {
                        // The empty group keeps the group structure the same shape as the divider
                        // branch.
                        composer.startReplaceableGroup(370229293)
                        composer.endGroup(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            2 -> {
                val itemScope = scope as ItemScope
                val index = (position as Number).toInt()
                val composer = composition as Composer
                val flags = (changed as Number).toInt()
                val section = key as Section
                var dirtyFlags = if ((flags and 6) == 0) {
                    flags or if (composer.changedInstance(itemScope)) 4 else 2
                } else {
                    flags
                }
                if ((flags and 0x30) == 0) {
                    dirtyFlags = dirtyFlags or if (composer.changed(index)) 32 else 16
                }
                if (composer.shouldExecute((dirtyFlags and 0x93) != 146, dirtyFlags and 1)) {
                    val car = (items as List<*>)[index] as CarCard
                    composer.startReplaceableGroup(284224330)
                    // Name under which the section is reported.
                    val sectionName = when (section.ordinal) {
                        // An ordinal above 3 has no name and throws NoWhenBranchMatchedException.
                        0 -> "featured"
                        1 -> "used"
                        2 -> "new"
                        3 -> "authorized"
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // The card handler captures the section, router, session, car, section name
                    // and callback, so a change to any of them replaces the remembered handler.
                    val invalid = composer.changed(section.ordinal) or composer.changedObject(state as Router) or
                        composer.changedObject(tag as SessionData) or composer.changedObject(car) or
                        composer.changedInstance(sectionName) or composer.changedInstance(onClick as PairCallback)
                    var onCardClick = composer.rememberedValue()
                    if (invalid || onCardClick === empty) {
                        onCardClick = SectionItemClick(
                            key as Section,
                            state as Router,
                            tag as SessionData,
                            car,
                            sectionName,
                            onClick as PairCallback
                        )
                        composer.updateRememberedValue(onCardClick)
                    }
                    // A null highlighted value is treated as not highlighted.
                    CarCards.card(car, onCardClick as Callback, car.highlighted == true, composer, 0)
                    composer.endGroup(false)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            3 -> {
                val itemScope = scope as ItemScope
                val index = (position as Number).toInt()
                val composer = composition as Composer
                val flags = (changed as Number).toInt()
                val secondaryAction = onClick as ValueCallback
                val primaryAction = tag as ValueCallback
                var dirtyFlags = if ((flags and 6) == 0) {
                    flags or if (composer.changedInstance(itemScope)) 4 else 2
                } else {
                    flags
                }
                if ((flags and 0x30) == 0) {
                    dirtyFlags = dirtyFlags or if (composer.changed(index)) 32 else 16
                }
                if (composer.shouldExecute((dirtyFlags and 0x93) != 146, dirtyFlags and 1)) {
                    val brand = (items as List<*>)[index] as Brand
                    composer.startReplaceableGroup(-1643225702)
                    // Any state other than Loaded, or Loaded with null data, leaves the brand
                    // unselected.
                    val loadState = state as LoadState?
                    val loaded = loadState as? Loaded
                    // A brand is selected when its id is among the loaded ids.
                    var selected = false
                    val selectedIds = loaded?.data
                    if (selectedIds != null) {
                        // Each loaded id is read as a Number and compared by its Int value: with
                        // data [3, 7] a brand with id 7 is selected and one with id 4 is not.
                        selected = (selectedIds as Iterable<*>).any { (it as Number).toInt() == brand.id }
                    }
                    val title = key as String
                    val invalidPrimary = composer.changedInstance(primaryAction) or composer.changedInstance(brand)
                    // Two handlers are remembered in two consecutive slots, so swapping these
                    // blocks would hand each one the other's stored value.
                    var onPrimary = composer.rememberedValue()
                    if (invalidPrimary || onPrimary === empty) {
                        // Both handlers wrap the same brand and differ only in the callback and
                        // the trailing mode number passed to BrandAction.
                        onPrimary = BrandAction(primaryAction, brand, 1)
                        composer.updateRememberedValue(onPrimary)
                    }
                    val primaryClick = onPrimary as Callback
                    val invalidSecondary = composer.changedInstance(secondaryAction) or composer.changedInstance(brand)
                    var onSecondary = composer.rememberedValue()
                    if (invalidSecondary || onSecondary === empty) {
                        onSecondary = BrandAction(secondaryAction, brand, 2)
                        composer.updateRememberedValue(onSecondary)
                    }
                    BrandRows.brandRow(brand, title, selected, null, null, primaryClick, onSecondary as Callback, composer, 0, 24)
                    composer.endGroup(false)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            4 -> {
                val animatedScope = scope as AnimatedContentScope
                var entry = position as StackEntry?
                val composer = composition as Composer
                (changed as Number).toInt()
                // The entry is the target when the transition's target state equals key, so its
                // content stays even if the back stack no longer holds it.
                val isTarget = (items as EntryTransition).targetState.value == (key as StackEntry?)
                // When the Boolean in tag is false and this entry is not the target, the entry is
                // looked up again in the current back stack.
                if (!((tag as MutableState<*>).value as Boolean) && !isTarget) {
                    // Keeps the entry only while it is still in the back stack.
                    val entries = (onClick as State<*>).value as List<*>
                    // Takes the last entry in the list equal to this one; when none matches, entry
                    // becomes null and nothing is rendered.
                    entry = entries.lastOrNull { entry == (it as StackEntry?) } as StackEntry?
                }
                // Both branches open a group under their own key and share the single end below,
                // so the rendered and empty cases keep separate group identities.
                if (entry == null) {
                    composer.startReplaceableGroup(105930796)
                } else {
                    composer.startReplaceableGroup(-1520603531)
                    // The entry's content lambda is remembered under a fixed key, so later
                    // compositions reuse it instead of building a new one.
                    EntryHost.render(
                        entry,
                        state as SaveableHolder,
                        ComposableLambdas.rememberLambda(-1263531443, EntryContent(16, entry, animatedScope), composer),
                        composer,
                        384
                    )
                }
                composer.endGroup(false)
            }
            5 -> {
                val itemScope = scope as ItemScope
                val index = (position as Number).toInt()
                val composer = composition as Composer
                val flags = (changed as Number).toInt()
                val onSelect = tag as ValueCallback
                var dirtyFlags = if ((flags and 6) == 0) {
                    flags or if (composer.changedInstance(itemScope)) 4 else 2
                } else {
                    flags
                }
                if ((flags and 0x30) == 0) {
                    dirtyFlags = dirtyFlags or if (composer.changed(index)) 32 else 16
                }
                if (composer.shouldExecute((dirtyFlags and 0x93) != 146, dirtyFlags and 1)) {
                    val region = (items as List<*>)[index] as Region
                    composer.startReplaceableGroup(862121092)
                    // The region's name is localized with the locale held in key.
                    val title = region.localizedName(key as String)
                    // The divider decision uses the state list rather than items, so the two lists
                    // must line up for the last row to drop its divider.
                    val showDivider = index < Lists.lastIndex(state as List<*>)
                    val selectedIds = onClick as Set<*>?
                    val selected = selectedIds != null && selectedIds.contains(region.id)
                    val invalid = composer.changedInstance(onSelect) or composer.changedObject(region)
                    var onRowClick = composer.rememberedValue()
                    if (invalid || onRowClick === empty) {
                        // A changed callback or region replaces the stored click handler;
                        // otherwise the one from the last composition is reused.
                        onRowClick = RegionClick(onSelect, region, 2)
                        composer.updateRememberedValue(onRowClick)
                    }
                    Rows.selectableRow(0, composer, title, onRowClick as Callback, null, showDivider, selected)
                    composer.endGroup(false)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                val itemScope = scope as ItemScope
                val index = (position as Number).toInt()
                val composer = composition as Composer
                val flags = (changed as Number).toInt()
                val onSelect = onClick as PairCallback
                val locale = key as String
                var dirtyFlags = if ((flags and 6) == 0) {
                    flags or if (composer.changedInstance(itemScope)) 4 else 2
                } else {
                    flags
                }
                if ((flags and 0x30) == 0) {
                    dirtyFlags = dirtyFlags or if (composer.changed(index)) 32 else 16
                }
                if (composer.shouldExecute((dirtyFlags and 0x93) != 146, dirtyFlags and 1)) {
                    val option = (items as List<*>)[index] as RangeOption
                    composer.startReplaceableGroup(966173429)
                    // The title joins the option's title text and value text with one space, both
                    // localized with key.
                    val title = option.title.text(locale) + " " + option.value.text(locale)
                    val showDivider = index < Lists.lastIndex(state as List<*>)
                    val valueId = option.value.id
                    // Selection compares the option's value id with the Int in tag; a null tag
                    // leaves every row unselected.
                    val selectedId = tag as Int?
                    val selected = selectedId != null && valueId == selectedId
                    val invalid = composer.changedInstance(onSelect) or composer.changedObject(option)
                    var onRowClick = composer.rememberedValue()
                    if (invalid || onRowClick === empty) {
                        // The click handler captures the whole option, so the pair callback
                        // receives the option that was on this row when it was composed.
                        onRowClick = OptionClick(onSelect, option, 1)
                        composer.updateRememberedValue(onRowClick)
                    }
                    Rows.selectableRow(0, composer, title, onRowClick as Callback, null, showDivider, selected)
                    composer.endGroup(false)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        // The same done value is returned for every kind, whether a row was emitted, skipped or
        // left empty.
        return done
    }
}
