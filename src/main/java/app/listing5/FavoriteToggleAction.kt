/*
 * Runs one of five unrelated suspend operations chosen by mode, casting the four untyped
 * parameters to whatever that branch needs. Mode 0 uploads an image, 1 runs a block with one
 * active session held in a shared slot, 2 turns a view intent into an emitted intent or a message,
 * 3 moves a slider toward a target or back to zero, and any other mode shows a favorites snackbar.
 * Callers must pass the types the chosen mode expects, or a cast throws ClassCastException.
 */
package app.listing5

import android.content.Context
import form.event.DefaultKey
import form.event.KeyFlag
import form.event.SimpleIntent
import app.color2.ViewIntent
import app.core2.MessageHostState
import app.core2.ShowMessage
import app.datastore.ServiceScreens
import app.listing.ui.Image
import app.listing.ui.PendingImage
import profile.data.dto.response.PreSignedUrlResponseDto
import app.slider.ContextRunner
import app.slider.DragState
import app.slider.SliderController
import app.slider.SliderMath
import app.slider.StateCollector
import com.brarotia.brarotia_egypt.R
import snackbar.ResultStatus
import snackbar.showSnackbar
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.job

class FavoriteToggleAction(
    private val mode: Int,
    private val p1: Any?,
    private val p2: Any?,
    private val p3: Any?,
    private val p4: Any?
) {
    suspend fun execute(): Any? {
        return when (mode) {
            0 -> {
                PostAdRepository.uploadImage(p1 as PostAdRepository, p2 as ProducerScope<Image>, p3 as PendingImage, p4 as PreSignedUrlResponseDto.PresignedUrl)
                Unit
            }
            1 -> {
                val scope = p1 as CoroutineScope
                @Suppress("UNCHECKED_CAST")
                val factory = p2 as (CoroutineScope) -> Any?
                @Suppress("UNCHECKED_CAST")
                val slot = p3 as AtomicReference<ServiceScreens?>
                // The new session records the caller scope's job, so a later call can cancel it,
                // along with the value the factory built for that scope.
                val next = ServiceScreens(scope.coroutineContext.job, factory(scope))
                // A newer session replaces the previous one, which is cancelled and awaited first
                val prev = slot.getAndSet(next)
                if (prev != null) { prev.job.cancel(null); prev.job.join() }
                try {
                    @Suppress("UNCHECKED_CAST")
                    (p4 as suspend (Any?) -> Any?)(next.value)
                } finally {
                    // On exit the slot is cleared only while it still holds this session, so a
                    // newer session stored in the meantime stays in place.
                    while (!slot.compareAndSet(next, null) && slot.get() == next) {}
                }
            }
            2 -> {
                val intent = p1 as ViewIntent
                @Suppress("UNCHECKED_CAST")
                val emit = p2 as (SimpleIntent) -> Unit
                // Any intent other than a DefaultKey or the two KeyFlag variants throws
                // NoWhenBranchMatchedException.
                when (intent) {
                    is DefaultKey -> emit(SimpleIntent.optionK)
                    KeyFlag.variantA -> (p3 as MessageHostState).show(ShowMessage(p4 as String))
                    KeyFlag.variantB -> emit(SimpleIntent.optionJ)
                    else -> throw NoWhenBranchMatchedException()
                }
                Unit
            }
            3 -> {
                val scope = p1 as CoroutineScope
                val controller = p2 as SliderController
                val target = p3
                val dragState = p4 as DragState
                val fraction = controller.fraction
                // When the controller is not yet at the target, the running transition is
                // collected under the controller's mutex; if there is no transition, nothing
                // happens.
                if (controller.targetState.value != target) {
                    val transition = controller.transition
                    if (transition != null) {
                        ContextRunner.run(controller.mutex, StateCollector(transition, controller, target))
                    }
                } else {
                    // Animates the remaining fraction back to zero over the matching share of the duration
                    val durationMillis = (dragState.durationNanos.value as Number).toLong() / 1_000_000L
                    val current = fraction.floatValue
                    // For example, a fraction of 0.4 with a 500 ms duration gives a 200 ms spring,
                    // and each animated value goes to controller.call.
                    SliderMath.animate(current, 0f, SliderMath.spring((fraction.floatValue * durationMillis).toInt())) { controller.call(scope, it, target) }
                }
                Unit
            }
            else -> {
                val isFav = p1 as Boolean?
                val n = p2 as MessageHostState
                val ctx = p3 as Context
                val onDone = p4 as () -> Unit
                // A true flag shows the removed message and false shows the added one; null shows
                // no snackbar, but onDone still runs and any holder is dismissed.
                when (isFav) {
                    true -> n.showSnackbar(ctx.getString(R.string.removed_from_favorites), false, ResultStatus.SUCCESS)
                    false -> n.showSnackbar(ctx.getString(R.string.added_to_favorites), false, ResultStatus.SUCCESS)
                    null -> {}
                }
                onDone()
                n.holder()?.dismiss()
                Unit
            }
        }
    }
}
