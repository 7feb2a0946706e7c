/*
 * Calls one of six composables chosen by caseIndex, which each constructor fixes, casting the
 * stored slots back to that composable's argument types. The same eight slots hold different
 * values from case to case, so a slot's name matches its content only in case 4. In case 4 the
 * handler emits a layout node whose measure policy is a FieldMeasure built from the field state.
 * It then decides whether selection and cursor handles are drawn, based on the field's handle
 * state, its layout coordinates and the enabled flag. The composer arrives as p1, and only case 4
 * reads p2, as the change flags.
 */
package app.lambdas

import composables.ComposableBlock
import forms.FormRows
import input.EditValue
import input.PositionMap
import layout.NodeSetters
import listing.Listing
import material.Palette
import nodes.NodeModifier
import runtime.ComposeScope
import runtime.ComposeSupport
import androidx.compose.ui.graphics.Outline
import surfaces.Surfaces
import textfield.FieldMeasure
import textfield.FieldState
import androidx.compose.foundation.text.HandleState
import textfield.TextFieldHandles
import toggles.Toggles
import ui.EmptyModifier
import ui.ModifierFactory
import ui.Placement
import ui.ViewModifier
import units.ScreenDensity

/**
 * Composable content callback selected by [caseIndex]. Case 4 lays out a text field node with its
 * selection and cursor handles; the other cases re-run a composable with the stored arguments.
 */
class PagerLambdaContent : (Any?, Any?) -> Any? {
    /**
     * Set to 1, 0, 5, 3, 4 and 2 by the constructors in the order they appear; invoke dispatches
     * on it, and its else branch handles 5.
     */
    @JvmField val caseIndex: Int
    @JvmField val textFieldState: Any?
    @JvmField val value: Any?
    @JvmField val enabled: Boolean
    @JvmField val content: Any?
    @JvmField val modifier: Any?
    @JvmField val action: Function<*>?
    @JvmField val secondaryAction: Any?
    @JvmField val changedFlags: Int

    /**
     * Case 1: the modifier slot holds a Function0 here; flags is not stored, and changedFlags
     * reaches listingPanel as its last argument.
     */
    constructor(
        textFieldState: Listing,
        value: String,
        enabled: Boolean,
        content: Function0<*>,
        modifier: Function0<*>,
        action: Function0<*>,
        secondaryAction: Function0<*>,
        flags: Int,
        changedFlags: Int
    ) {
        caseIndex = 1
        this.textFieldState = textFieldState
        this.value = value
        this.enabled = enabled
        this.content = content
        this.modifier = modifier
        this.action = action
        this.secondaryAction = secondaryAction
        this.changedFlags = changedFlags
    }

    constructor(
        modifier: ViewModifier,
        textFieldState: Listing,
        value: String,
        enabled: Boolean,
        content: Function0<*>,
        action: Function1<*, *>,
        secondaryAction: Function1<*, *>,
        changedFlags: Int
    ) {
        caseIndex = 0
        this.modifier = modifier
        this.textFieldState = textFieldState
        this.value = value
        this.enabled = enabled
        this.content = content
        this.action = action
        this.secondaryAction = secondaryAction
        this.changedFlags = changedFlags
    }

    /**
     * Case 5: textFieldState holds a Function0 and changedFlags is an ordinary Int argument to
     * inputRow; flags is not stored.
     */
    constructor(
        modifier: ViewModifier,
        value: String,
        changedFlags: Int,
        enabled: Boolean,
        action: Function1<*, *>,
        content: Function0<*>,
        textFieldState: Function0<*>,
        secondaryAction: Function0<*>,
        flags: Int
    ) {
        caseIndex = 5
        this.modifier = modifier
        this.value = value
        this.changedFlags = changedFlags
        this.enabled = enabled
        this.action = action
        this.content = content
        this.textFieldState = textFieldState
        this.secondaryAction = secondaryAction
    }

    /**
     * Case 3: textFieldState holds a Palette and value holds a Function0, following toggleRow's
     * parameter order.
     */
    constructor(
        modifier: ViewModifier,
        enabled: Boolean,
        textFieldState: Palette,
        content: Function0<*>,
        value: Function0<*>,
        action: Function0<*>,
        secondaryAction: Function0<*>,
        changedFlags: Int
    ) {
        caseIndex = 3
        this.modifier = modifier
        this.enabled = enabled
        this.textFieldState = textFieldState
        this.content = content
        this.value = value
        this.action = action
        this.secondaryAction = secondaryAction
        this.changedFlags = changedFlags
    }

    /**
     * Case 4: modifier is applied to the selection and cursor handles, not to the field node,
     * which uses the resolved empty modifier.
     */
    constructor(
        modifier: NodeModifier,
        textFieldState: FieldState,
        enabled: Boolean,
        action: Function1<*, *>,
        value: EditValue,
        content: PositionMap,
        secondaryAction: ScreenDensity,
        changedFlags: Int
    ) {
        caseIndex = 4
        this.modifier = modifier
        this.textFieldState = textFieldState
        this.enabled = enabled
        this.action = action
        this.value = value
        this.content = content
        this.secondaryAction = secondaryAction
        this.changedFlags = changedFlags
    }

    /**
     * Case 2: the slots carry clickableSurface's outline, placement, three-argument action and
     * content block.
     */
    constructor(
        enabled: Boolean,
        content: Function0<*>,
        modifier: ViewModifier,
        textFieldState: Outline,
        value: Placement,
        action: Function3<*, *, *, *>,
        secondaryAction: ComposableBlock,
        changedFlags: Int
    ) {
        caseIndex = 2
        this.enabled = enabled
        this.content = content
        this.modifier = modifier
        this.textFieldState = textFieldState
        this.value = value
        this.action = action
        this.secondaryAction = secondaryAction
        this.changedFlags = changedFlags
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseIndex) {
            0 -> ListingViews.listingRow(
                modifier as ViewModifier?,
                textFieldState as Listing?,
                value as String?,
                enabled,
                content as Function0<*>?,
                action as Function1<*, *>?,
                secondaryAction as Function1<*, *>?,
                p1 as ComposeScope?,
                ComposeSupport.updateFlags(changedFlags or 1)
            )
            // listingPanel gets updateFlags(1) as its flags and the stored changedFlags after
            // them, unlike cases 0, 2 and 3.
            1 -> ListingViews.listingPanel(
                textFieldState as Listing?,
                value as String?,
                enabled,
                content as Function0<*>?,
                modifier as Function0<*>?,
                action as Function0<*>?,
                secondaryAction as Function0<*>?,
                p1 as ComposeScope?,
                ComposeSupport.updateFlags(1),
                changedFlags
            )
            2 -> Surfaces.clickableSurface(
                enabled,
                content as Function0<*>?,
                modifier as ViewModifier?,
                textFieldState as Outline?,
                value as Placement?,
                action as Function3<*, *, *, *>?,
                secondaryAction as ComposableBlock?,
                p1 as ComposeScope?,
                ComposeSupport.updateFlags(changedFlags or 1)
            )
            3 -> Toggles.toggleRow(
                modifier as ViewModifier?,
                enabled,
                textFieldState as Palette?,
                content as Function0<*>?,
                value as Function0<*>?,
                action as Function0<*>?,
                secondaryAction as Function0<*>?,
                p1 as ComposeScope?,
                ComposeSupport.updateFlags(changedFlags or 1)
            )
            4 -> {
                val handleModifier = modifier as NodeModifier?
                val fieldState = textFieldState as FieldState
                val onMeasured = action as Function1<*, *>?
                val editValue = value as EditValue?
                val positionMap = content as PositionMap?
                val density = secondaryAction as ScreenDensity?
                val composer = p1 as ComposeScope
                // p2 must be an Int in this case; the other cases ignore p2.
                val flags = p2 as Int
                // Starts true, and any failed check below clears it; only a Selection state with
                // attached coordinates on an enabled field leaves it true.
                var showHandles = true
                // When the low two bits of the flags equal 2 and the composer allows skipping, the
                // body does not run and skipToGroupEnd is taken instead.
                if (composer.shouldExecute((flags and 3) != 2, flags and 1)) {
                    // The policy captures the field state, the measure callback, edit value,
                    // position map, density and changedFlags, and is handed to the node through
                    // setMeasurePolicy below.
                    val measurePolicy = FieldMeasure(fieldState, onMeasured, editValue, positionMap, density, changedFlags)
                    // The key hash, current locals and resolved modifier are all read before
                    // startNode, so they come from the surrounding composition rather than the
                    // node being opened.
                    val keyHash = composer.compoundKey.hashCode()
                    val locals = composer.currentLocals()
                    val resolvedModifier = ModifierFactory.resolve(composer, EmptyModifier.instance)
                    val factory = NodeSetters.factory
                    // startNode must come before createNode or useNode: while inserting, a new
                    // node is made from the factory; otherwise the existing node is reused and
                    // only the updates below change it.
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // Each update gives the composer a value and a setter for the current node;
                    // they run after the node exists and before end(true) closes it.
                    ComposeSupport.update(composer, measurePolicy, NodeSetters.setMeasurePolicy)
                    ComposeSupport.update(composer, locals, NodeSetters.setLocals)
                    ComposeSupport.updateInt(composer, keyHash, NodeSetters.setKeyHash)
                    ComposeSupport.applyUpdate(composer, NodeSetters.onAttach)
                    ComposeSupport.update(composer, resolvedModifier, NodeSetters.setModifier)
                    composer.end(true)
                    val handleState = fieldState.handleState()
                    val hidden = HandleState.None
                    val isEnabled = enabled
                    // Selection handles need an attached layout and an enabled field
                    if (handleState != hidden && handleState == HandleState.Selection && fieldState.coordinates() != null) {
                        // Example: Selection with detached coordinates or a disabled field clears
                        // showHandles here, while Cursor or None clears it through the else
                        // branch.
                        val coordinates = fieldState.coordinates()!!
                        if (!coordinates.attached() || !isEnabled) {
                            showHandles = false
                        }
                    } else {
                        showHandles = false
                    }
                    // selectionHandles is called on every executed run with showHandles as an
                    // argument, so the visibility decision is passed to it rather than deciding
                    // whether to call it.
                    TextFieldHandles.selectionHandles(handleModifier, showHandles, composer, 0)
                    // The cursor handle is drawn only for a Cursor state on an enabled field; each
                    // branch opens a group with its own key, and end(false) below closes whichever
                    // one was opened.
                    if (fieldState.handleState() == HandleState.Cursor && isEnabled) {
                        composer.startGroup(-714666198)
                        TextFieldHandles.cursorHandle(handleModifier, composer, 0)
                    } else {
                        composer.startGroup(-747377894)
                    }
                    composer.end(false)
                } else {
                    // Skipped run: nothing is emitted here, and the node and handles from the
                    // earlier run stay as they were.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> FormRows.inputRow(
                modifier as ViewModifier?,
                value as String?,
                changedFlags,
                enabled,
                action as Function1<*, *>?,
                content as Function0<*>?,
                textFieldState as Function0<*>?,
                secondaryAction as Function0<*>?,
                p1 as ComposeScope?,
                ComposeSupport.updateFlags(1)
            )
        }
        return Unit
    }
}
