/*
 * Runs one of many unrelated suspending jobs, chosen by an integer kind, on a receiver object
 * passed in at construction. Each run casts the receiver to the type its kind expects and then
 * waits, animates, collects a flow, edits a data store or launches an activity. Most branches
 * return Unit, while kinds 7, 8, 17, 20, 22 and 24 return the value of their last call. Nothing is
 * kept between runs, so the same instance can be invoked again and each time builds fresh
 * collectors and holders.
 */
package app.coroutine

import android.content.Context
import android.content.Intent
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.work.impl.workers.ConstraintTrackingWorker
import app.animation.AnimationProgress
import androidx.compose.animation.core.Animations
import app.animation.SliderController
import app.auth.navigation.NavigationFlowAdapter
import app.blocks.SuspendBlock
import app.session.InAppViewHandler
import app.callbacks.FrameHandler
import app.checkout.CheckoutFlowBlock
import app.collection.MutableItemSet
import app.collectors.PairCollector
import app.config.AppConfigurationProvider
import app.core.ConfigSourceImpl
import app.core.CountryConfigProvider
import app.datastore.settingsDataStore
import app.dto.CheckoutCollector
import app.dto.CheckoutViewModel
import app.interaction.InteractionCollector
import app.jobs.PendingJob
import app.lambdas.CombinedFlow
import app.lambdas.EditLambda
import app.lambdas.MappedFlow
import app.lambdas.ValueCollector
import app.lambdas2.FileInfo
import app.telvoza.TelvoZaViewModel
import app.talrozo.TalroZoRepository
import app.prefs.PreferencesEditor
import app.runtime.FrameCallback
import app.runtime.FrameClocks
import androidx.compose.runtime.MutableState
import app.search.DealerFilter
import app.search.FlowCollectWrapper
import app.startup.StartupTask
import app.transforms.CombineTransform
import app.ui.ContextHolder
import app.ui.EffectNode
import app.ui.FeatureFlags
import app.ui.InAppUtils
import app.ui.LoadTarget
import app.coroutines.ProfileSyncStep
import app.ui.ReminderState
import app.ui.lambda.TransitionRunner
import app.listing6.MultiFunction
import app.ui.styleable.DrawerController
import app.ui.styleable.SliderValueUpdater
import auth.session.AuthRepository
import brarotia.brarotia_egypt.MainActivity
import brarotia.brarotia_egypt.SplashActivity
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.firstOrNull

/**
 * Suspend block shared by several callers: [kind] selects the work that is run on [receiver].
 */
class CoroutineTask(
    private val receiver: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Any? {

    /**
     * Wraps a plain suspend lambda as kind 28, which calls it and discards its result, so callers
     * always get Unit back.
     */
    constructor(block: suspend () -> Any?) : this(block, 28)

    /**
     * The scope argument is not read by any branch. Each kind is tied to one receiver type, so a
     * mismatched receiver and kind fails with ClassCastException at the cast, before any work
     * starts.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return when (kind) {

            0 -> {
                val receiver = receiver as PagingController<*>
                // The check is repeated after every drainQueue call, so the loop keeps calling it
                // until the queue is empty and only then clears loading.
                while (!receiver.loaderQueue.isEmpty()) {
                    PagingController.drainQueue(receiver)
                }
                // Left true if drainQueue throws, because the reset is not in a finally block.
                receiver.loading = false
                Unit
            }

            1 -> {
                val receiver = receiver as CountryConfigProvider
                // The cast to ConfigSourceImpl means any other config source implementation throws
                // here. The collect call suspends for as long as the data store flow keeps
                // emitting.
                val data = (receiver.configSource as ConfigSourceImpl).dataStore.data
                MappedFlow(data, 5).collect(ValueCollector(receiver, 2))
                Unit
            }

            2 -> {
                val receiver = receiver as SplashActivity
                // After a one second pause, MainActivity is started before finishAffinity closes
                // the splash screen, so the task never sits without a visible activity.
                delay(1000L)
                receiver.startActivity(Intent(receiver, MainActivity::class.java))
                receiver.finishAffinity()
                Unit
            }

            3 -> {
                // A null receiver returns at once without the 300 ms wait, so nothing is
                // scheduled.
                val receiver = receiver as TransitionRunner? ?: return Unit
                delay(300L)
                TransitionRunner.run(receiver)
                Unit
            }

            4 -> {
                val receiver = receiver as SliderValueUpdater
                // Suspends until the offset has animated back to zero.
                receiver.offset.animateTo(0f)
                Unit
            }

            5 -> {
                val receiver = receiver as DrawerController
                // A new holder is made on each run and handed to the collector with the
                // controller, so no state carries over from an earlier collection.
                val stateRef = kotlin.jvm.internal.v_2()
                receiver.eventSource.events.collect(PairCollector(6, stateRef, receiver))
                Unit
            }

            6 -> {
                val receiver = receiver as ProfileSyncStep
                receiver.invoke()
                Unit
            }

            7 -> {
                val receiver = receiver as TalroZoRepository
                // Picks a network fetch or the cached actions. Either way, the chosen value
                // becomes the result of this run.
                if (receiver.preferences.shouldRefresh()) {
                    TalroZoRepository.fetch(receiver)
                } else {
                    // Falls back to the built-in actions when nothing usable is cached
                    receiver.readCache()?.let { receiver.parseActions(it) } ?: receiver.defaultActions()
                }
            }

            8 -> {
                val receiver = receiver as StartupTask
                receiver.loader.load()
            }

            9 -> {
                val receiver = receiver as InAppViewHandler
                val state = receiver.animationState as AnimationProgress
                // The spring has stiffness 400 and treats the animation as settled once it is
                // within 0.5 of the target. It then animates the progress to 0.
                val spec = Animations.spring(stiffness = 400f, visibilityThreshold = 0.5f)
                Animations.animateTo(state, 0f, spec, true)
                Unit
            }

            10 -> {
                val receiver = receiver as Flow<*>
                // Collecting with no action runs the flow only for its side effects and drops
                // every value.
                receiver.collect()
                Unit
            }

            11 -> {
                val receiver = receiver as FlowCollectWrapper
                receiver.collect()
                Unit
            }

            12 -> {
                val receiver = receiver as DealerFilter
                receiver.refresh()
                Unit
            }

            13 -> {
                val receiver = receiver as CheckoutViewModel

                // When the checkout state has no info, nothing is collected. Otherwise its count,
                // id, limit and items are passed into the flow block.
                receiver.checkoutState.value.info?.let { info ->
                    val processor = receiver.checkoutProcessor
                    val flow = processor.runner.flow(
                        CheckoutFlowBlock(info.count, info.id, info.limit, info.items, processor, null)
                    )
                    flow.collect(PairCollector(7, CheckoutCollector(receiver, 0), processor))
                }
                Unit
            }

            14 -> {
                val receiver = receiver as FileInfo
                // coroutineScope returns only after every child coroutine started by the block has
                // finished.
                coroutineScope(SuspendBlock(receiver, null, 24))
                Unit
            }

            15 -> {
                val receiver = receiver as NavigationFlowAdapter
                // A fresh item set is made per run and shared with the collector for the whole
                // collection.
                val items = MutableItemSet()
                receiver.source.events.collect(PairCollector(13, items, receiver))
                Unit
            }

            16 -> {
                val receiver = receiver as FeatureFlags
                receiver.load()
                Unit
            }

            17 -> {
                val receiver = receiver as PendingJob
                receiver.await()
            }

            18 -> {
                val receiver = receiver as MultiFunction
                val handler: PointerInputEventHandler = receiver.pointerInputEventHandler
                with(handler) { receiver.invoke() }
                Unit
            }

            19 -> {
                val receiver = receiver as TelvoZaViewModel
                val combined = CombinedFlow(
                    arrayOf<Flow<*>>(receiver.stateFlow, receiver.updatesFlow, receiver.eventsFlow),
                    CombineTransform(receiver, null, 2)
                )
                // collectLatest cancels the previous handler run whenever any of the three flows
                // produces a new combined value. So only the handler for the most recent state
                // runs to the end.
                combined.collectLatest(SuspendBlock(receiver, null, 22))
                Unit
            }

            20 -> {
                val receiver = receiver as AppConfigurationProvider
                // Returns an empty list when the data store emits nothing or when the first value
                // has no entries.
                receiver.dataStore.data.firstOrNull()?.entries() ?: emptyList<Any?>()
            }

            21 -> {
                val receiver = receiver as SliderController
                SliderController.animate(receiver)
                Unit
            }

            22 -> {
                val receiver = receiver as ConstraintTrackingWorker
                ConstraintTrackingWorker.c(receiver)
            }

            23 -> {
                val context = (receiver as ContextHolder).context as Context
                // Applies the edit to the settings data store reached through the holder's
                // context.
                PreferencesEditor.edit(context.settingsDataStore, EditLambda(2, 14, null))
                Unit
            }

            24 -> {
                val receiver = receiver as AuthRepository
                // Suspends while the session state flow is collected, with each value passed to
                // the collector.
                receiver.sessionState.flow.collect(ValueCollector(receiver, 13))
            }

            25 -> {
                val receiver = receiver as ReminderState
                // Three fresh holders per run keep one collection's interaction state apart from
                // the next.
                val firstRef = kotlin.jvm.internal.v_2()
                val secondRef = kotlin.jvm.internal.v_2()
                val thirdRef = kotlin.jvm.internal.v_2()
                receiver.eventSource.events.collect(
                    InteractionCollector(firstRef, secondRef, thirdRef, receiver, 6)
                )
                Unit
            }

            26 -> {
                val receiver = receiver as LoadTarget
                com.bumptech.glide.c_2.i(receiver, null)
                Unit
            }

            27 -> {
                val receiver = receiver as InAppUtils
                // Waits for each update signal; while an effect is attached it is refreshed on the next frame
                while (true) {
                    // Suspends until the next signal when a channel is set. The loop has no exit,
                    // so it ends only when an exception such as cancellation leaves it.
                    receiver.updateChannel?.receive()
                    if (receiver.activeEffect != null) {
                        val handler = FrameHandler(8)
                        // The update waits for the next frame. The effect is read again
                        // afterwards, so an effect removed during that wait is not updated.
                        FrameClocks.of(coroutineContext).withFrame(FrameCallback(0, handler))
                        receiver.activeEffect?.let { (it as EffectNode).update() }
                    }
                }
                @Suppress("UNREACHABLE_CODE")
                Unit
            }

            28 -> {
                @Suppress("UNCHECKED_CAST")
                (receiver as suspend () -> Any?).invoke()
                Unit
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                val receiver = receiver as MutableState<Boolean>
                // An already false flag returns at once. A true flag stays true for 200 ms and is
                // then cleared.
                if (!receiver.value) return Unit
                delay(200L)
                receiver.value = false
                Unit
            }
        }
    }
}
