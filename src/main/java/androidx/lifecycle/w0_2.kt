/*
 * Keeps restored state for saved-state handles and writes it back when the registry asks. b()
 * consumes the registry's entry once, merges it over the earlier bundle in c, sets flag b and
 * touches d. provideState() starts from c, adds each handle's non-empty state under its key, and
 * clears b so a later b() consumes again.
 */
package androidx.lifecycle

import android.os.Bundle

/**
 * Saves the state of the handles held in [x0_2] and restores the state consumed from the registry.
 */
class w0_2(savedStateRegistry: stateregistry.StateRegistry, owner: h1_2) :
    stateregistry.StateProvider {
    /**
     * True once b() has consumed state; provideState() resets it.
     */
    @JvmField
    var b = false

    @JvmField
    var c: Bundle? = null

    @JvmField
    val a: stateregistry.StateRegistry = savedStateRegistry

    @JvmField
    val d: Lazy<*> = support.Shortcuts.lazily(v0_2(owner, 0))

    override fun provideState(): Bundle {
        val savedState = support.Shortcuts.bundleFrom()
        val restoredState = c
        if (restoredState != null) {
            savedState.putAll(restoredState)
        }
        // Handle states are written after c, so fresh state replaces a restored bundle under the
        // same key.
        for (entry in (d.value as x0_2).b.entries) {
            val key = entry.key as String
            val handleState = ((entry.value as r0_2).b.f as components.StateSaver).save()
            // An empty state is skipped, so any restored bundle under that key stays.
            if (!handleState.isEmpty) {
                bundles.BundleWriter.putBundle(savedState, key, handleState)
            }
        }
        b = false
        return savedState
    }

    fun b() {
        if (!b) {
            val consumedState = a.consumeState("androidx.lifecycle.internal.SavedStateHandlesProvider")
            val restoredState = support.Shortcuts.bundleFrom()
            val previousState = c
            if (previousState != null) {
                restoredState.putAll(previousState)
            }
            if (consumedState != null) {
                // Consumed state goes in last, so its keys override those already in c.
                restoredState.putAll(consumedState)
            }
            c = restoredState
            b = true
            // Forces creation of the handles holder.
            d.value
        }
    }
}
