package app.inapp.view

import action.custom.Action
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry
import app.carsearch.ActionRunner
import app.campaign.CampaignPayload
import app.compose.ComposeHelper
import app.compose.ComposeRoot
import app.composestate.ComposeState
import app.datastore.ToyGsApi
import app.descriptors.ClassDiscriminators
import app.events.InAppEvent
import app.favorites.FavoritesViewModel
import app.layoutstate.FrameState
import app.layoutstate.FrameStateCopy
import app.layoutstate.FrameStateKey
import app.layoutstate.LayoutState
import navigation3.SavedStateViewModel
import app.parsing.ParserState
import app.parsing.Tokenizer
import app.release.ReleasableTask
import app.serialization.ContextualDescriptor
import app.serialization.SerialDescriptorBuilder
import app.session.SessionTerminationReason
import app.slides.SlideState
import app.slides.SlideStateB
import app.timestamp.Timestamp
import app.timing.TimestampOffset
import app.video.VideoViewEngine
import app.viewstate.ViewStateHelper
import com.moengage.inapp.internal.widgets.ratingbar.MoECustomRatingBar
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import java.io.File

/**
 * Dispatches a zero-argument lambda by caseId. target must be of the type cast in the chosen case,
 * otherwise invoke throws ClassCastException; an unmatched caseId falls through to the
 * SerialDescriptorBuilder branch.
 */
class SwitchLambda(private val target: Any, private val caseId: Int) : () -> Any? {
    @OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
    override fun invoke(): Any? = when (caseId) {
        0 -> "InApp_9.9.1_ViewEngineUtils onClick() : Will execute actionType: ${target as Action}"
        1 -> {
            (target as ActionRunner).invoke()
            Unit
        }

        2 -> "Unexpected end of input: yet to parse ${(target as Tokenizer).remainingInput()}"
        3 -> "Unexpected end of input: yet to parse '${(target as ParserState).input}'"
        4 -> {
            val b = target as SlideState
            // The cached state is cleared before the refresh, so the layout and display are
            // rebuilt from fresh state.
            b.cachedState = null; ViewStateHelper.clearState(b)
            ViewStateHelper.refreshLayout(b)
            ViewStateHelper.refreshDisplay(b); true
        }

        5 -> {
            val b = target as SlideStateB
            b.cachedStateB = null; ViewStateHelper.clearState(b)
            ViewStateHelper.refreshLayout(b)
            ViewStateHelper.refreshDisplay(b); true
        }

        6 -> {
            val entryState = (target as NavBackStackEntry).state
            // Both checks run before a ViewModel is created, so an entry that is not yet attached
            // or is already destroyed fails with a clear message.
            if (!entryState.isSavedStateAttached) {
                throw IllegalStateException("You cannot access the NavBackStackEntry's SavedStateHandle until it is added to the NavController's back stack (i.e., the Lifecycle of the NavBackStackEntry reaches the CREATED state).")
            }
            if (entryState.lifecycleRegistry.currentState == Lifecycle.State.DESTROYED) {
                throw IllegalStateException("You cannot access the NavBackStackEntry's SavedStateHandle after the NavBackStackEntry is destroyed.")
            }
            ViewModelProvider.create(entryState.entry, entryState.defaultFactory)[SavedStateViewModel::class].handle
        }

        7 -> "InApp_9.9.1_TestInAppEventHelper trackSessionTerminationEvent(): Session Termination Reason ${target as SessionTerminationReason}"
        8 -> "InApp_9.9.1_TestInAppEventHelper trackTestInAppEvent(): ${target as InAppEvent}"
        9 -> "hasCampaignPathChanged() : CurrentCampaignPath: ${target as CampaignPayload}"
        10 -> (target as FavoritesViewModel).isLoading.value
        11 -> TimestampOffset(target as Timestamp, 0.0f)
        12 -> {
            val b = target as LayoutState
            val frameState = ViewStateHelper.findState(b, FrameStateKey) as FrameState?
            b.cachedState = frameState; b.cachedStateCopy = frameState?.let {
                FrameStateCopy(it.start, it.top, it.end, it.bottom)
            }
            Unit
        }

        13 -> {
            val b = target as PolymorphicSerializer<*>
            // Describes a polymorphic value as a type string plus a contextual value for the base
            // class.
            ContextualDescriptor(buildSerialDescriptor("kotlinx.serialization.Polymorphic", PolymorphicKind.OPEN) {
                element("type", String.serializer().descriptor)
                element("value", buildSerialDescriptor("kotlinx.serialization.Polymorphic<${b.baseClass.simpleName}>", SerialKind.CONTEXTUAL))
            }, b.baseClass)
        }

        14 -> "${(target as VideoViewEngine).tag} create(): scaling close button."
        15 -> "${(target as VideoViewEngine).tag} create(): will create video view"
        16 -> ComposeHelper.findState((target as ComposeRoot).getStateOwner()) as ComposeState
        17 -> {
            // Removal from the shared cache is synchronized on the same object, keyed by absolute
            // path.
            synchronized(ToyGsApi.MAIN_LOOPER) {
                ToyGsApi.cache.remove(
                    (target as File).absolutePath
                )
            }
            Unit
        }

        18 -> { (target as ReleasableTask).release(); Unit }
        19 -> MoECustomRatingBar.refreshRating(target as MoECustomRatingBar)
        else -> {
            val b = target as SerialDescriptorBuilder
            ClassDiscriminators.combinedHash(b, b.elementSerializers)
        }
    }
}
