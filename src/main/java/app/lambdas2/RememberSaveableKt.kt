package app.lambdas2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.currentCompositeKeyHash
import androidx.compose.runtime.remember
import app.core2.SaverAdapter

private const val MaxSupportedRadix = Character.MAX_RADIX

/**
 * Saver used when no custom [Saver] is given; it keeps values as they are.
 */
private val autoSaver: Saver<Any?, Any> = SaverAdapter<Any?, Any>({ _, value -> value }, { it })

/**
 * Creates a [Saver] from the given save and restore functions.
 */
fun <Original, Saveable> autoSaverOf(
    save: (Any, Original) -> Saveable,
    restore: (Saveable) -> Original?
): Saver<Original, Any> = SaverAdapter<Original, Any>(
    { scope, value -> save(scope, value) },
    @Suppress("UNCHECKED_CAST")
    (restore as (Any) -> Original?)
)

/**
 * Remembers a value and keeps it in the saved instance state using the given [saver].
 */
@Composable
fun <T : Any> rememberSaveable(
    vararg inputs: Any?,
    saver: Saver<T, out Any>,
    init: () -> T
): T = rememberSaveableImpl(*inputs, saver = saver, init = init)

/**
 * Remembers a value and keeps it in the saved instance state using the default saver.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun <T : Any> rememberSaveable(vararg inputs: Any?, init: () -> T): T =
    rememberSaveableImpl(*inputs, saver = autoSaver as Saver<T, Any>, init = init)

@Composable
fun <T : Any> rememberSaveableImpl(
    vararg inputs: Any?,
    saver: Saver<T, out Any>,
    init: () -> T
): T {
    // The composite key hash is written in base 36, the largest radix Character supports. For
    // example, a hash of 100 becomes "2s".
    val finalKey = currentCompositeKeyHash.toString(MaxSupportedRadix)
    @Suppress("UNCHECKED_CAST")
    saver as Saver<T, Any>
    val registry = LocalSaveableStateRegistry.current
    val holder = remember {
        // restore the value saved under this key, if there is one
        val restored = registry?.consumeRestored(finalKey)?.let { saver.restore(it) }
        // If there is no registry, nothing was saved under this key, or restore returns null, init
        // supplies the value.
        val value = restored ?: init()
        BundleSaver(saver, registry, finalKey, value, inputs)
    }
    // the held value is only reused while the inputs stay the same
    @Suppress("UNCHECKED_CAST")
    val value = (if (inputs.contentEquals(holder.savedInputs)) holder.savedValue as T? else null)
        ?: init()
    // The held value is reused only while inputs stay equal element by element. After any change,
    // init runs again. SideEffect stores the new value only once the composition is applied.
    SideEffect {
        holder.update(saver, registry, finalKey, value, inputs)
    }
    return value
}

fun cannotSaveMessage(value: Any): String {
    return "$value cannot be saved using the current SaveableStateRegistry. The default " +
            "implementation only supports types which can be stored inside the Bundle. " +
            "Please consider implementing a custom Saver for this class and pass it to " +
            "rememberSaveable()."
}

/**
 * Remembers a [StateHolder] and attaches it to the current registry.
 */
@Composable
fun rememberStateHolder(): StateHolder {
    val holder = rememberSaveable(saver = StateHolder.saver) { StateHolder() }
    // This is reassigned on every recomposition so the holder always points at the current
    // registry.
    holder.parentRegistry = LocalSaveableStateRegistry.current
    return holder
}
