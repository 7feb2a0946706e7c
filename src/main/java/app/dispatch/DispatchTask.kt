/*
 * Bundles a numeric kind with two untyped slots, target and argument, into a no-argument function,
 * so that many small actions can share a single class. invoke switches on kind, casts the slots to
 * the types that branch expects, and then acts. The actions include navigating, editing car-search
 * filter state, building serial descriptors, locating preference files, setting callbacks and
 * returning log message strings. Whoever builds a task must pair each kind with slot values of the
 * matching types, because a wrong pairing fails with a ClassCastException only when invoke runs.
 * Branches that act return Unit, and the rest return the value they build.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dispatch

import android.app.Application
import android.content.Context
import android.view.KeyEvent
import androidx.lifecycle.ProcessLifecycleOwner
import backhandler.BackCallback
import app.ui.BackCallbackHandler
import app.ui.LauncherCallback
import navigation.BackStackUtils
import app.callbacks.DispatchFunction
import app.core2.CancellableHolder
import cancellation.CancellationRegistry
import app.search.CarSearchViewModel
import carsearch.FilterKeyPredicate
import com.moe.pushlibrary.activities.MoEActivity
import com.moe.pushlibrary.activities.`MoEActivity$onCreate$4`
import com.moengage.inapp.internal.work.UserActivityFrequencyDataSyncWork
import androidx.datastore.core.DataStoreFactory
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import app.ui.lambdas.FilterSink
import app.core.NavActionHandler2
import app.inapp.InAppWebView
import json.JsonException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNames
import jsoninternal.SerialUtils
import launch.LaunchRequest
import listing.StateMarker
import domain.make.Make
import markers.NavMarker
import model.Model
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.listing6.NavGraphHelper
import preferences.DataStoreHolder
import app.event.ComponentHolder
import app.dto.TopLevelRoute
import androidx.compose.runtime.MutableState
import serialization.EnumSerialDescriptor
import kotlinx.serialization.internal.EnumSerializer
import actions.SheetType
import state.BundleHolder
import support.SupportHolder
import support.SupportLambda
import tracking.FeatureTracker
import utils.ResultUtils

/**
 * The roles of target and argument depend on kind. For example, kind 1 reads a back stack entry
 * from target and a controller from argument, while kind 2 reads them the other way round.
 */
class DispatchTask(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?,
) : Function0<Any?> {

    /**
     * The view model goes into argument and the given target into target, which matches the slots
     * read by kinds 0, 2 and 3.
     */
    constructor(viewModel: CarSearchViewModel, target: Any?, kind: Int) : this(kind, target, viewModel)

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val sink = target as FilterSink
                val vm = argument as CarSearchViewModel
                // The filter is built with all four parameters null. It is handed to the sink
                // together with a search callback of kind 3 that wraps the same view model.
                sink.invoke(
                    vm.buildFilter(null, null, null, null),
                    SearchCallback(vm, 3)
                )
                return Unit
            }
            1 -> {
                val entry = target as NavBackStackEntry
                val ctrl = argument as NavController
                // Navigation happens only while the entry is resumed. An entry that is being left
                // or is already covered does nothing.
                if (BackStackUtils.isResumed(entry)) {
                    ctrl.navigate(RootRoute)
                }
                return Unit
            }
            2 -> {
                val vm = argument as CarSearchViewModel
                val ctrl = target as NavController
                vm.query = null
                // Each pop removes the topmost NestedRoute and everything above it, because
                // inclusive is true. The empty loop repeats until popBackStack returns false, so
                // no NestedRoute is left on the stack.
                while (ctrl.popBackStack(NestedRoute::class, true)) {
                }
                return Unit
            }
            3 -> {
                val vm = argument as CarSearchViewModel
                val key = target as String
                val filters = vm.choiceFilters
                // Removes every choice filter that matches the key, then drops the key's applied
                // value. Price and brand also clear related entries: for "brand", carFilters is
                // emptied as well, and for "price", choice filters matching ListPredicate(20) are
                // removed as well.
                filters.removeAll(FilterKeyPredicate(key, 0))
                vm.appliedFilters.remove(key)
                if (key == "price") {
                    filters.removeAll(ListPredicate(20))
                }
                if (key == "brand") {
                    vm.carFilters.clear()
                }
                return Unit
            }
            4 -> {
                val handler = target as NavActionHandler2
                val entry = argument as NavBackStackEntry
                // Forwards the entry to the handler under NavMarker.
                handler.invoke(NavMarker, entry)
                return Unit
            }
            5 -> {
                val handler = target as ComponentHolder
                val type = argument as String
                // Only builds and returns the message text, with no other effect.
                return "Core_Properties processObjectAttribute() : Passed datatype for $type isn't supported."
            }
            6 -> {
                val tracker = target as FeatureTracker
                val map = argument as Map<*, *>
                return "Core_FeaturesUsageTracker addUsageInfo(): $map"
            }
            7 -> {
                val work = target as UserActivityFrequencyDataSyncWork
                val reason = argument as String
                // Delegates to the static b of the work class and returns whatever it produces.
                return UserActivityFrequencyDataSyncWork.b(work, reason)
            }
            8 -> {
                val seenAdIds = target as BundleHolder
                val adStatus = argument as MutableState<SheetType>
                // With no stored ids, the sheet state becomes CAR_SHEET. Otherwise the ids are
                // cleared and the state is left alone, so a second call on the same holder then
                // sets CAR_SHEET.
                if (seenAdIds.isEmpty()) {
                    adStatus.value = SheetType.CAR_SHEET
                } else {
                    seenAdIds.clear()
                }
                return Unit
            }
            9 -> {
                val messageCallback = target as (StateMarker) -> Unit
                val data = argument as StateMarker
                messageCallback.invoke(data)
                return Unit
            }
            10 -> {
                val context = target as Context
                val key = argument as String
                // Opens the preferences file named by the key in private mode and returns it.
                val preferences = context.getSharedPreferences(key, Context.MODE_PRIVATE)
                return preferences
            }
            11 -> {
                val webView = target as InAppWebView
                val event = argument as KeyEvent
                // Returns a log line made of the view's logTag and the event's text.
                return webView.logTag + " dispatchKeyEvent() : Event: " + event
            }
            12 -> {
                val handler = target as (Any?) -> Unit
                val entry = argument
                handler.invoke(entry)
                return Unit
            }
            13 -> {
                val delegate = target as (Make) -> Unit
                val param = argument as Make
                delegate.invoke(param)
                return Unit
            }
            14 -> {
                val delegate = target as (Model) -> Unit
                val param = argument as Model
                delegate.invoke(param)
                return Unit
            }
            15 -> {
                val serializer = target as EnumSerializer
                val name = argument as String
                var existingDescriptor = serializer.overriddenDescriptor as EnumSerialDescriptor?
                // Without a supplied descriptor, one is built from the enum constants
                if (existingDescriptor == null) {
                    val enumValues = serializer.values as Array<Enum<*>>
                    // The element count equals the number of constants, and the constants are
                    // added by name in declaration order, none of them optional. For example,
                    // constants A and B give A at index 0 and B at index 1.
                    existingDescriptor = EnumSerialDescriptor(name, enumValues.size)
                    for (value in enumValues) {
                        existingDescriptor.addElement(value.name, false)
                    }
                }
                return existingDescriptor
            }
            16 -> {
                val name = target as String
                val kSerializer = argument as EnumSerializer
                // Builds a class-kind descriptor with the given name and no type parameters, using
                // a DispatchFunction of kind 2 over the serializer as the element builder.
                return NavGraphHelper.buildDescriptor(
                    name,
                    StructureKind.CLASS,
                    arrayOf<SerialDescriptor>(),
                    DispatchFunction(kSerializer, 2)
                )
            }
            17 -> {
                val context = target as Context
                val defaults = argument as DataStoreHolder
                val name = defaults.name
                // The file name is the holder's name plus a suffix, so the name "settings" gives
                // "settings.preferences_pb".
                return DataStoreFactory.dataStoreFile(context, "${name}.preferences_pb")
            }
            18 -> {
                val activity = target as MoEActivity
                val type = argument as String
                return `MoEActivity$onCreate$4`.b(activity, type)
            }
            19 -> {
                val callback = target as BackCallback
                val onBack = argument as () -> Unit
                // Replaces any earlier action on the callback.
                callback.callback = onBack
                return Unit
            }
            20 -> {
                val handler = target as BackCallbackHandler
                val callback = argument as (Any?, Any?) -> Unit
                // Replaces the handler's channel with the given two-argument function.
                handler.channel = callback
                return Unit
            }
            21 -> {
                val callback = target as (Any?) -> Unit
                val item = argument as TopLevelRoute
                // Only the route of the item reaches the callback, not the item itself.
                callback.invoke(item.route)
                return Unit
            }
            23 -> {
                val controller = target as NavController
                val deeplinkUrl = argument as String
                // Opens the link through the controller with "home" and 10 as fixed arguments, and
                // null for the other three.
                ResultUtils.openDeeplink(controller, deeplinkUrl, null, "home", null, 10)
                return Unit
            }
            24 -> {
                val descriptor = target as SerialDescriptor
                val json = argument as Json
                // Maps every alternative JSON name to the index of its element
                val names: MutableMap<String, Int> = LinkedHashMap()
                val configuration = json.configuration
                SerialUtils.resolveNaming(json, descriptor)
                val count = descriptor.elementsCount
                for (i in 0 until count) {
                    // singleOrNull yields null when an element has no JsonNames annotation or has
                    // more than one, and such an element adds no names.
                    val jsonNames = descriptor.getElementAnnotations(i)
                        .filterIsInstance<JsonNames>()
                        .singleOrNull()
                    jsonNames?.names?.forEach { name ->
                        val entity = if (descriptor.kind == SerialKind.ENUM) {
                            "enum value"
                        } else {
                            "property"
                        }
                        // A name that is already mapped throws, whether it came from another
                        // element or from earlier in the same element's list. For example, "id" on
                        // element 0 and again on element 2 fails, and the message names both
                        // elements.
                        if (names.containsKey(name)) {
                            val message = "The suggested name '" + name + "' for " + entity + " " +
                                descriptor.getElementName(i) + " is already one of the names for " +
                                entity + " " + descriptor.getElementName(names.getValue(name)) +
                                " in " + descriptor
                            throw JsonException(
                                SerialUtils.formatMessage(-1, message, null, null, null),
                                message
                            )
                        }
                        // Only alternative names are recorded. An element's own name is never
                        // added.
                        names[name] = i
                    }
                }
                // Returns the shared empty map when no element declared alternative names.
                return if (names.isEmpty()) emptyMap<String, Int>() else names
            }
            25 -> {
                val cancellable = target as CancellableHolder
                val registry = argument as CancellationRegistry
                // Nothing happens when the holder is the registry's current one. Otherwise its
                // matching entries are removed, and the scope is invalidated if one is set.
                if (cancellable != registry.current) {
                    registry.entries.removeAll(DispatchFunction(cancellable, 13))
                    registry.scope?.invalidate()
                }
                return Unit
            }
            26 -> {
                val callback = target as LaunchRequest
                val launcherCallback = argument as LauncherCallback
                // The request's payload is passed straight to the launcher.
                launcherCallback.launch(callback.payload())
                return Unit
            }
            27 -> {
                val holder = target as SupportHolder
                val context = argument as Application
                val appContext = context.applicationContext
                try {
                    // Checking and clearing observer under holder.lock keeps two concurrent calls
                    // from both removing the same observer.
                    synchronized(holder.lock) {
                        val supportHandler = holder.observer
                        // Without an observer, the call only logs.
                        if (supportHandler == null) {
                            holder.sdkInstance.logger.log(message = SupportLambda(holder, 16))
                        } else {
                            holder.sdkInstance.logger.log(message = SupportLambda(holder, 17))
                            // Removes the observer from the process-wide lifecycle and then clears
                            // the field, so a repeated call takes the logging-only branch.
                            ProcessLifecycleOwner.get().lifecycle.removeObserver(supportHandler)
                            holder.observer = null
                        }
                    }
                } catch (e: Throwable) {
                    // Any Throwable is logged at level 1 and not rethrown, so invoke still returns
                    // Unit.
                    holder.sdkInstance.logger.log(1, e, message = SupportLambda(holder, 18))
                }
                return Unit
            }
            28 -> {
                val holder = target as SupportHolder
                val activity = argument as Context
                // Registration is fully handled by the holder.
                holder.register(activity)
                return Unit
            }
            else -> {
                // Every kind not listed above reaches this branch, which only returns a message
                // built from the state data.
                val notifier = target as ObserverManagerHolder
                val stateData = argument as ActionStateDataHolder
                return "Core_ActionNotifier notifyObservers() : Notifying observers - $stateData"
            }
        }
    }
}
