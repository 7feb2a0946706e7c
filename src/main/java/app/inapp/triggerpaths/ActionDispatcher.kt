/*
 * Packs many unrelated small actions into one Function0, where the kind number picks a branch in
 * invoke and that branch casts the two stored values to the types it expects. Several branches
 * only build a message string from the values and return it. Two branches return a newly built
 * HTTP client, and most others run a side effect and return Unit. The post-ad branch folds every
 * form field into a listing draft and hands it to a coroutine. The HTTP/2 settings branch queues
 * another instance of this class with kind 23 to report the merged settings. A value pair that
 * does not match its kind fails with ClassCastException at the cast.
 */
package app.inapp.triggerpaths

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import app.config.AppConfigurationProvider
import app.carfilter.BrandSearchSource
import com.moengage.pushbase.internal.MoEPushWorker
import app.network.callback.NetworkCallbackAdapter
import feature.search.FeatureTile
import form.AmountField
import form.CarDetailsField
import form.DropdownField
import form.ImagesField
import form.LocationField
import form.MultiSelectField
import form.NumberField
import form.PhoneField
import form.RadioField
import form.SlugSelectField
import form.ToggleField
import form.TypeField
import interceptors.ConfigInterceptor
import java.io.IOException
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import app.dto.ActionOnMyListing
import app.dto.ContactDetails
import app.dto.ListingPermissions
import app.dto.MyListingDisposition
import app.dto.MyListingImage
import app.dto.MyListingImageSize
import app.dto.MyListingInfo
import app.dto.MyListingLocation
import app.dto.MyListingStatus
import app.dto.PostedBy
import app.measure.m1_2
import app.measure.v0_2
import data.maintenance.MaintenanceService
import domain.make.Make
import model.Model
import app.core.BackStackVisibilityAction
import navhost.NavEntryConsumer
import navhost.NavEntryHandler
import network.UserAgentInterceptor
import okhttp3.OkHttpClient
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.http2.Http2Stream
import okhttp3.internal.http2.Settings
import okhttp3.internal.platform.Platform
import app.postad.PostAdFormViewModel
import postlisting.presentation.LoadCoroutine
import tasks.SuspendActionDispatcher
import app.variant.model.Variant

// Runs one of several small actions, chosen by [kind], on the two captured values.
class ActionDispatcher(val kind: Int, val first: Any?, val second: Any?) : Function0<Any?> {

   /**
    * Always yields kind 15. The marker argument only selects this overload and is not stored; the
    * two other values become first and second.
    */
   constructor(unusedMarker: m1_2, first: i3.e_2, second: y2.u0_2) : this(15, first, second)

    /**
     * Returns whatever the chosen branch produces: a message String, a freshly built client, an
     * event value (kind 14), the result of a delegated call, or Unit. Every kind not listed,
     * including negative ones, falls into the final else branch.
     */
    override fun invoke(): Any? {
        return when (kind) {
            // Message-only branch: the result is text embedding the second value, and nothing else
            // happens.
            0 -> {
                val repository = first as jp.c_2
                val moduleToIgnore = second as hp.c_2
                "TriggerEvaluator_2.3.1_TriggerEvaluatorRepository getActiveCampaignsPathInfo() : module = $moduleToIgnore"
            }
            1 -> {
                // Builds a listing draft from the post-ad form and starts a coroutine with it, but
                // only for a new ad. When editingListing is set, the branch just calls g on the
                // controller.
                val viewModel = first as PostAdFormViewModel
                val navController: w5.o_2 = second as w5.f0_2
                val data = viewModel.sessionData
                val json = viewModel.json
                // Draft creation runs only when no existing listing is being edited; the g call at
                // the end of the branch runs on both paths.
                if (viewModel.editingListing == null) {
                    // Placeholder listing: -1 ids and empty strings stand for every value the form
                    // has not filled in yet, and each field step below replaces part of it.
                    val myListingInfo = MyListingInfo(
                        id = -1,
                        shopperId = -1,
                        categoryId = -1,
                        categoryV2Id = emptyList(),
                        title = "",
                        likeAdCount = 0L,
                        location = MyListingLocation(-1, "", ""),
                        type = "",
                        subcategoryV2Id = "",
                        status = MyListingStatus(-1, 0, "", ""),
                        rssd = MyListingDisposition(
                            -1, "", "", "",
                            ListingPermissions(false, false, false, false, false, false, false),
                            ActionOnMyListing("", "")
                        ),
                        images = emptyList(),
                        dealerV2 = ContactDetails("", ""),
                        postedBy = PostedBy(-1, "", ""),
                        createdAt = "",
                        price = "",
                        description = "",
                        metaData = run {
                            val dealerData = data.settings
                            val mobileNo = dealerData?.mobile
                            // The phone entry is seeded from the saved settings only when a mobile
                            // number is present, so a null or empty mobile leaves metaData empty.
                            // A later form field whose key is phone would overwrite this entry,
                            // since map plus keeps the right-hand value.
                            if (!mobileNo.isNullOrEmpty()) {
                                mapOf("phone" to json.encodeToJsonElement(String.serializer().nullable, data.settings?.mobile))
                            } else {
                                emptyMap()
                            }
                        },
                        adType = "",
                        currencyCode = null
                    )

                    // A mutable holder lets each field step read the latest draft and lets the
                    // finished draft reach the coroutine. The untouched myListingInfo is passed
                    // alongside it as the starting value.
                    val tempInfo = Ref.ObjectRef<MyListingInfo>()
                    tempInfo.element = myListingInfo
                    // If formState or its fields are null, the loop is skipped and the placeholder
                    // draft is launched unchanged. Fields are applied in list order, so when two
                    // fields write the same key or property, the later one wins. The when has no
                    // else branch, so it must cover every field type.
                    viewModel.formState.value?.let {
                        it.fields?.forEach { action ->
                            tempInfo.element = when (action) {
                                is CarDetailsField -> {
                                    // A car field without a model ends the whole invoke here: g is
                                    // called once and nothing is launched, because a return inside
                                    // these inline lambdas leaves invoke itself.
                                    val carDetails = action.model ?: run { navController.g(); return Unit }
                                    // Only the new entries are filtered. A null make, year or trim
                                    // encodes to JsonNull and is dropped, so make null, year
                                    // "2019" and trim null add only model and year. Entries
                                    // already in metaData are never removed here.
                                    val updatedMetaData = tempInfo.element.metaData + mapOf(
                                        "make" to json.encodeToJsonElement(Make.serializer().nullable, action.make),
                                        "model" to json.encodeToJsonElement(Model.serializer(), carDetails),
                                        "year" to json.encodeToJsonElement(String.serializer().nullable, action.year),
                                        "trim" to json.encodeToJsonElement(Variant.serializer().nullable, action.trim)
                                    ).filter { it.value != JsonNull }
                                    tempInfo.element.copy(metaData = updatedMetaData)
                                }

                                is SlugSelectField -> {
                                    // Stored as an object with a single slug entry under the
                                    // field's key. With nothing selected, or with a null slug, the
                                    // draft passes through unchanged.
                                    action.selected?.slug?.let { slug ->
                                        val updatedMetaData = tempInfo.element.metaData + mapOf(
                                            action.key to buildJsonObject {
                                                put("slug", slug)
                                            }
                                        )
                                        tempInfo.element.copy(metaData = updatedMetaData)
                                    } ?: tempInfo.element
                                }

                                is TypeField -> {
                                    // A null type keeps the previous draft type, which starts as
                                    // an empty string.
                                    action.type?.let {
                                        tempInfo.element.copy(type = it)
                                    } ?: tempInfo.element
                                }

                                is MultiSelectField -> {
                                    // Keep only the selected options
                                    val trueConditionalPayloads = action.options.filter { it.isSelected }
                                    // Extract the slug from each selected option and create JsonObjects
                                    val slugJsonObjects = trueConditionalPayloads.mapNotNull {
                                        // Selected options whose slug is null are skipped by
                                        // mapNotNull.
                                        it.option.slug?.let { slug ->
                                            buildJsonObject {
                                                put("slug", slug)
                                            }
                                        }
                                    }
                                    // Ensure there are slug objects to add

                                    if (slugJsonObjects.isNotEmpty()) {
                                        // An empty selection adds no key at all rather than an
                                        // empty array. For example, option A selected with slug
                                        // "a" and option B unselected give an array holding one
                                        // object with slug "a".
                                        val updatedMetaData = tempInfo.element.metaData + mapOf(
                                            action.key to JsonArray(slugJsonObjects)
                                        )
                                        tempInfo.element.copy(metaData = updatedMetaData)
                                    } else {
                                        tempInfo.element
                                    }
                                }

                                is LocationField -> {
                                    // A missing address becomes an empty string; a null location
                                    // keeps the placeholder location with id -1.
                                    action.location?.let {
                                        tempInfo.element.copy(
                                            location = MyListingLocation(it.id, it.name, it.address ?: "")
                                        )
                                    } ?: tempInfo.element
                                }

                                is NumberField -> {
                                    // The value is converted with toLong and stored as a JSON
                                    // number under the field key; a null value adds nothing.
                                    action.value?.let { milage ->
                                        val longValue = milage.toLong()
                                        val updatedMetaData = tempInfo.element.metaData + mapOf(
                                            action.key to json.encodeToJsonElement(
                                                Long.serializer(),
                                                longValue
                                            )
                                        )
                                        tempInfo.element.copy(metaData = updatedMetaData)
                                    } ?: tempInfo.element
                                }

                                is PhoneField -> {
                                    // A null or empty number leaves dealerV2 unchanged. Otherwise
                                    // the country code is placed directly before the number with
                                    // no separator, so "+20" and "1001234567" become
                                    // "+201001234567". The contact name comes from settings, or is
                                    // empty when absent.
                                    action.number?.takeIf { it.isNotEmpty() }?.let {
                                        val dealerName = data.settings?.name ?: ""
                                        tempInfo.element.copy(
                                            dealerV2 = ContactDetails(dealerName, "${action.countryCode}$it")
                                        )
                                    } ?: tempInfo.element
                                }

                                is ImagesField -> {
                                    val imageList = action.images
                                    // Replaces the whole image list and drops images whose url is
                                    // null. Each kept image gets its id as an Int, 1 for the cover
                                    // and 0 otherwise, and the same path (or an empty string) in
                                    // all five size slots.
                                    tempInfo.element.copy(images = imageList.mapNotNull { imageInfo ->
                                        imageInfo.url?.let {
                                            var i:Int=imageInfo.id.toInt()
                                            var a: Int
                                            if(imageInfo.isCover){
                                                a=1
                                            }else{
                                                a=0
                                            }
                                            val str:String=imageInfo.path ?: ""
                                            val str1:String=imageInfo.path ?: ""
                                            val str2:String=imageInfo.path ?: ""
                                            val str3:String=imageInfo.path ?: ""
                                            val str4:String=imageInfo.path ?: ""
                                            // The third argument is 0 for every image built here.
                                            MyListingImage(
                                                i,
                                                it,
                                                0,
                                                a,
                                                MyListingImageSize(str, str1, str3, str2, str4)
                                            )
                                        }
                                    })
                                }

                                is DropdownField -> {
                                    // The selection is stored as an object copying six properties
                                    // of the selected entry; with no selection the key is not
                                    // written.
                                    action.selected?.let { info ->
                                        val updatedMetaData = tempInfo.element.metaData + mapOf(
                                            action.key to buildJsonObject {
                                                put("id", info.id)
                                                put("slug", info.slug)
                                                put("label", info.label)
                                                put("labelL1", info.labelL1)
                                                put("value", info.value)
                                                put("valueL1", info.valueL1)
                                            }
                                        )
                                        tempInfo.element.copy(metaData = updatedMetaData)
                                    } ?: tempInfo.element
                                }

                                is ToggleField -> {
                                    // Only a non-null checked state is written, as a JSON true or
                                    // false; null leaves the key absent.
                                    action.checked?.let {
                                        val updatedMetaData = tempInfo.element.metaData + mapOf(
                                            action.key to json.encodeToJsonElement(Boolean.serializer(), it)
                                        )
                                        tempInfo.element.copy(metaData = updatedMetaData)
                                    } ?: tempInfo.element
                                }

                                is RadioField -> {
                                    // Same object layout as the dropdown branch, built from the
                                    // selected radio entry.
                                    action.selected?.let { info ->
                                        val updatedMetaData = tempInfo.element.metaData + mapOf(
                                            action.key to buildJsonObject {
                                                put("id", info.id)
                                                put("slug", info.slug)
                                                put("label", info.label)
                                                put("labelL1", info.labelL1)
                                                put("value", info.value)
                                                put("valueL1", info.valueL1)
                                            }
                                        )
                                        tempInfo.element.copy(metaData = updatedMetaData)
                                    } ?: tempInfo.element
                                }

                                is AmountField -> {
                                    // The amount field's value is stored in price.
                                    tempInfo.element.copy(
                                        price = action.value.toString(),
                                    )
                                }
                            }
                        }
                    }
                    // Launched only after every field has been applied, so the coroutine receives
                    // the finished draft in tempInfo. Running in viewModelScope ties the work to
                    // the view model's lifetime rather than to this call.
                    viewModel.viewModelScope.launch(
                        block = SuspendActionDispatcher(tempInfo, myListingInfo, viewModel, null, 13)
                    )
                }
                // Reached on both the new-ad and the editing paths; launch does not wait for the
                // coroutine to finish.
                navController.g()
                Unit
            }
            2 -> {
                val viewModel = first as CoroutineScope
                val tabType = second as BrandSearchSource
                // Starts the load coroutine in the given scope and returns without waiting for it
                // to finish.
                viewModel.launch(block = LoadCoroutine(tabType, null, 1))
                Unit
            }
            3 -> {
                val processor = first as io.a_2
                // Message-only branch: returns text containing the stored config string.
                val config = second as String
                "Core_RemoteConfigHandler loadConfig() : Stored Config: $config"
            }
            4 -> {
                val builder = first as og.e_2
                // A throwable without a message yields the text null inside the returned string.
                val exception = second as Throwable
                "PushBase_9.5.0_BigPictureNotificationBuilder  getAnimatedImageFile() : ${exception.message}"
            }
            5 -> {
                val helper = first as s7.u_2
                // Message-only branch embedding the url; nothing is downloaded here.
                val url = second as String
                "PushBase_9.5.0_ImageHelper getBitmapFromUrl(): Downloading Image - $url"
            }
            6 -> MoEPushWorker.a((first as MoEPushWorker), second as String)
            7 -> {
                val processor = first as ej.r_2
                // Message-only branch embedding the request type.
                val requestType = second as String
                "PushBase_9.5.0_PushProcessor serverSyncIfRequired() : Request type: $requestType"
            }
            // Applies the stored callback to the service. The callback's result is discarded and
            // Unit is returned.
            8 -> {
                (first as Function1<MaintenanceService, Unit>).invoke(second as MaintenanceService)
                Unit
            }
            9 -> {
                val _b = first as vr.a_2
                val userAgent = second as String
                // newBuilder starts from the settings of the client returned by get(), so the
                // result is a separate client. The user-agent interceptor is appended after any
                // existing application interceptors, and the original client is left unchanged.
                val builder = (_b.get() as OkHttpClient).newBuilder().let {
                    val headerInterceptor = UserAgentInterceptor(userAgent)
                    it.interceptors().add(headerInterceptor)
                    it
                }
                // A new client is built on every call to this branch and is returned as the
                // result.
                builder.build()
            }
            10 -> {
                val repository = first as ll.d_2
                // Message-only branch embedding the request id.
                val requestId = second as String
                "Core_CoreRepository syncReports() : Syncing reports: requestId: $requestId"
            }
            11 -> {
                val handler = first as ej.r_2
                // Intent extras can be null when none were set, and then the text null appears in
                // the message.
                val payload = second as Intent
                "PushBase_9.5.0_ActionHandler snoozeAction() : snooze payload: ${payload.extras}"
            }
            12 -> {
                val handler = first as fk.c_2
                // Message-only branch embedding the action value.
                val action = second as wo.g_2
                "PushBase_9.5.0_RedirectionHandler handleNonDefaultClickAction() : Action $action"
            }
            13 -> {
                // Compose state handling
                val state = first as TextFieldValue
                val currentState = second as MutableState<TextFieldValue>

                // Writes back only when the cursor selection or the composition range differs. For
                // example, a value with the same text but the cursor moved from 3 to 5 is written.
                // A value that differs only in text, with equal selection and composition, is not
                // written.
                if (state.selection != currentState.value.selection || state.composition != currentState.value.composition) {
                    currentState.value = state
                }
                Unit
            }
            14 -> {
                // The tracking state is optional; without one, the trigger event passed as second
                // is returned unchanged.
                val trackingState = first as m1_2?
                val triggerEvent = second as i3.g_2
                // The computed value is stored back into the state before returning, and the
                // trigger event is used only when that value is null.
                trackingState?.let { state ->
                    val state1: i3.g_2? = if (state.c.isEmpty()) {
                        state.b
                    } else {
                        val calculateOld = v0_2(state.b)
                        state.c.forEach { it(calculateOld) }
                        calculateOld.b
                    }
                    state.b = state1
                    return state1 ?: triggerEvent
                }
                return triggerEvent
            }
            // For the first matched event type, a stored callback runs when present; otherwise its
            // url is opened with a VIEW intent from the context. The second type only runs its
            // callback, and any other type does nothing.
            15 -> {
                val trigger = first as i3.e_2
                val iEventTrigger = second as y2.u0_2

                (trigger.a as i3.n_2).let { event ->
                    when (event) {
                        is i3.m_2 -> event.c?.let { navigate -> navigate.a.invoke(navigate.b) } ?: run {
                            // A missing activity is rethrown as IllegalArgumentException and
                            // caught by the outer try, so a url that cannot be opened ends the
                            // branch quietly and invoke still returns Unit.
                            try {
                                val url = event.a
                                try {
                                    val context = iEventTrigger.a
                                    val uri = Uri.parse(url)
                                    context.startActivity(Intent("android.intent.action.VIEW", uri))
                                } catch (e: ActivityNotFoundException) {
                                    throw IllegalArgumentException("Can't open $url.", e)
                                }
                            } catch (e: IllegalArgumentException) {
                            }
                        }
                        is i3.l_2 -> event.c?.let { open -> open.a.invoke(open.b) }
                        else -> {}
                    }
                }
                Unit
            }
            16 -> {
                val event = first as mi.d_2
                // Both campaign-state branches only return a message built from the second value.
                val state = second as hl.f_2
                "CAMPAIGNS_CORE_1.4.0_CampaignsStateObserver onStateChange() : $state"
            }
            17 -> {
                val event = first as mi.d_2
                val actionMsg= second as el.b_2
                "CAMPAIGNS_CORE_1.4.0_CampaignsStateObserver onStateChange() : ${actionMsg}"
            }
            18 -> {
                val dataSqlH = first as hb.h_2
                // The message prefix is read from dataSqlH.b and cast to String; any other type
                // stored there makes the cast throw.
                val datCframV = second as ff.d_2
                "${dataSqlH.b as String} addOrUpdateDeviceAttribute() : $datCframV"
            }
            19 -> {
                val dataSqlH = first as hb.h_2
                // Same prefix rule as the device-attribute branch, with the attribute value in the
                // message.
                val trackAttr = second as qk.a_2
                "${dataSqlH.b as String} addOrUpdateAttribute() : Attribute: $trackAttr"
            }
            20 -> {
                val viewModel = first as (FeatureTile) -> Unit
                val variableOnCl = second as FeatureTile
                // The lambda's own result is not returned; invoke yields Unit.
                viewModel(variableOnCl)
                Unit
            }
            21 -> {
                val connection = first as Http2Connection
                val newStream = second as Http2Stream

                // An IOException from the listener is logged at info level and the new stream is
                // closed with PROTOCOL_ERROR. An IOException from that close is ignored, so this
                // branch never passes an IOException on.
                try {
                    connection.listener.onStream(newStream)
                } catch (e: IOException) {
                    Platform.get().log("Http2Connection.Listener failure for " + connection.connectionName, Platform.INFO, e)
                    try {
                        newStream.close(ErrorCode.PROTOCOL_ERROR, e)
                    } catch (e1: IOException) {
                    }
                }
                Unit
            }
            22 -> {
                val readerRunnable = first as Http2Connection.ReaderRunnable
                val settings = second as Settings

                // Held in a Ref so the queued kind-23 task reads the merged settings this branch
                // stores.
                val replacedSettings = Ref.ObjectRef<Settings>()
                val connection = readerRunnable.outer
                val oldValue: Long
                val streamsToNotify: Array<Http2Stream>?

                synchronized(connection.writer) {
                    synchronized(connection) {
                        val previous = connection.peerSettings
                        val temp = Settings()
                        // Merging the old settings first and the received ones second keeps every
                        // old value the peer did not resend and replaces the ones it did.
                        temp.merge(previous)
                        temp.merge(settings)
                        replacedSettings.element = temp
                        // Holds the change in initial window size, new minus old. For example, old
                        // 65535 and new 131072 give 65537, while unchanged sizes give 0.
                        oldValue = replacedSettings.element.initialWindowSize.toLong() - previous.initialWindowSize

                        // The stream list is copied under the lock only when the window changed
                        // and streams exist, so the adjustment loop works on a fixed snapshot.
                        streamsToNotify = if (oldValue != 0L && connection.streams.isNotEmpty()) {
                            connection.streams.values.toTypedArray()
                        } else {
                            null
                        }

                        connection.peerSettings = replacedSettings.element

                        // The listener is notified through the settings queue instead of inside
                        // these locks; the queued task is kind 23 of this class.
                        connection.settingsListenerQueue.execute(
                            "${connection.connectionName} onSettings",
                            block = ActionDispatcher(23, connection, replacedSettings) as () -> Unit
                        )
                    }
                    try {
                        // An IOException while writing the acknowledgement closes the whole
                        // connection, with PROTOCOL_ERROR as both the connection and the stream
                        // error code.
                        connection.writer.applyAndAckSettings(replacedSettings.element)
                    } catch (e: IOException) {
                        val errorCode = ErrorCode.PROTOCOL_ERROR
                        connection.close(errorCode, errorCode, e)
                    }
                }

                // Notify streams of the change in window size
                streamsToNotify?.forEach { stream ->
                    synchronized(stream) {
                        // Each stream's send limit moves by the same delta, which can be negative.
                        // Only growth wakes threads waiting on the stream, since a smaller limit
                        // gives a blocked writer nothing new to send.
                        stream.writeBytesMaximum += oldValue
                        if (oldValue > 0L) {
                            (stream as java.lang.Object).notifyAll()
                        }
                    }
                }
                Unit
            }

            23 -> {
                val connection = first as Http2Connection
                val settings = second as Ref.ObjectRef<Settings>
                // The Ref is read when the queued task runs, so the listener receives the merged
                // settings stored by kind 22.
                connection.listener.onSettings(connection, settings.element)
                Unit
            }
            24 -> {
                val manager = first as ConnectivityManager
                val callback = second as NetworkCallbackAdapter
                // After this call the adapter receives no further network events from this
                // manager.
                manager.unregisterNetworkCallback(callback)
                Unit
            }
            25 -> {
                val client = first as vr.a_2
                val provider = second as AppConfigurationProvider
                // Same construction as kind 9, but appends a ConfigInterceptor holding the
                // configuration provider, and a new client is returned on each call.
                val builder = (client.get() as OkHttpClient).newBuilder().let {
                    val interceptor = ConfigInterceptor(provider)
                    it.interceptors().add(interceptor)
                    it
                }
                builder.build()
            }
            // Kinds 26, 27, 28 and the fallback all pass the stored entry to a handler and return
            // Unit; they differ only in the handler type.
            26 -> {
                (first as NavEntryHandler).invoke(second as w5.j_2)
                Unit
            }
            27 -> {
                val viewModel = first as NavEntryConsumer
                val navBackStackEntry = second as w5.j_2
                viewModel.invoke(navBackStackEntry)
                Unit
            }
            28 -> {
                val trackInitiator = first as NavEntryHandler
                val navBackStackEntry = second as w5.j_2
                trackInitiator.invoke(navBackStackEntry)
                Unit
            }
            else -> {
                // Any kind not matched above reaches this branch, so the pair must be a
                // BackStackVisibilityAction and an entry, or the casts throw.
                val viewModel = first as BackStackVisibilityAction
                val environment = second as w5.j_2
                viewModel.invoke(environment)
                Unit
            }
        }
    }
}
