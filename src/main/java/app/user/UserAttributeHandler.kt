/*
 * Validates a user attribute, normalises its value, and filters it against remote blacklists, a
 * payload size limit and a time-limited cache, then sends it as an "EVENT_ACTION_USER_ATTRIBUTE"
 * event and stores it on the device. trackUserAttribute is the entry point. It sends timestamp and
 * location attributes directly, routes the unique-id attribute through trackUniqueIdAttribute and
 * storeUniqueId, and routes all others through saveAttributeLocally. Both of those paths end in
 * shouldSaveAttribute, which does the actual send and save. When identityHandler.isTrackable
 * accepts the attribute, the save step is passed as a callback to identityHandler.trackAttribute
 * instead of running directly.
 */
package app.user

import app.dispatch.SyncAction
import app.dispatch.SyncScheduler
import app.event.EventBuilder
import app.exception.AttributeException
import app.listeners.EventTracker
import app.listeners.TrackingLogMessage
import app.model3.Attribute
import app.model3.AttributeType
import app.model3.CoreComponents
import app.model3.Event
import app.support.ServiceLocator
import app.support2.ModuleRegistry
import app.location2.GeoLocation
import app.color.IconResources
import app.datastore.EventData
import app.model3.AttributeLevel
import app.model3.AttributeData
import app.ui.listing.DateTimeUtils
import app.ui.listing.JsonConverter
import app.flow2.GoogleSignInApi
import hub.ActionState
import hub.StateChangeEvent
import kotlin.jvm.internal.Ref
import org.json.JSONArray
import org.json.JSONObject
import android.content.Context
import android.location.Location
import java.util.Date

/**
 * Keeps no mutable state of its own. Configuration, logging and storage all come from sdkInstance,
 * and identity gating comes from identityHandler.
 */
internal class UserAttributeHandler(
    val sdkInstance: CoreComponents,
    val identityHandler: IdentityHandler
) {

    /**
     * Applies the checks in order and returns at the first one that rejects the attribute. Any
     * exception, such as the IllegalArgumentException from createAttributeEvent, is caught at the
     * end, logged at level 1 and not rethrown.
     */
    fun trackUserAttribute(context: Context, attribute: Attribute) {
        try {
            // The attribute is held in a Ref so the converted value can replace it. The untouched
            // `attribute` parameter is what the unique-id path receives later.
            val attributeRef = Ref.ObjectRef<Attribute>().also {
                it.element = attribute
            }

            sdkInstance.storage.log(4, null, TrackingLogMessage(attribute, 2)) {
                "Core_UserAttributeHandler trackUserAttribute() : Will try to Track Attribute"
            }

            // Validation runs on the raw value, before any conversion below.
            if (!validateAttribute(context, attributeRef.element)) {
                sdkInstance.storage.log {
                    "Core_UserAttributeHandler trackUserAttribute() : Failed while validation. attribute: $attribute"
                }
                return
            }

            // The branches are exclusive, so each value is converted at most once. Arrays and list
            // values become a JSONArray, while a JSONArray or JSONObject passed in is turned into
            // whatever JsonConverter returns. An Array input therefore leaves here as a JSONArray
            // and is not converted again.
            if (attributeRef.element.value is Array<*>) {
                sdkInstance.storage.log {
                    "Core_UserAttributeHandler trackUserAttribute() : Array type value. Converting into list"
                }
                attributeRef.element = attributeRef.element.withValue(
                    JSONArray((attributeRef.element.value as Array<*>).toList())
                )
            } else if (IconResources.isListValue(attributeRef.element.value)) {
                attributeRef.element = attributeRef.element.withValue(
                    JSONArray(attributeRef.element.value as Collection<*>)
                )
            } else if (attributeRef.element.value is JSONArray) {
                attributeRef.element = attributeRef.element.withValue(
                    JsonConverter.fromJsonArray((attributeRef.element.value as JSONArray))
                )
            } else if (attributeRef.element.value is JSONObject) {
                attributeRef.element = attributeRef.element.withValue(
                    JsonConverter.fromJsonObject((attributeRef.element.value as JSONObject))
                )
            }

            // Only read in the unique-id check further down.
            val validator = ServiceLocator(6)

            // Portfolio-level attributes are matched against the portfolio blacklist and all
            // others against the general one; the match is by name only.
            val blacklistedAttributeList = if (
                IconResources.isPortfolioAttribute(attributeRef.element)
            ) {
                sdkInstance.remoteConfig2.dataTrackingConfig.portfolioBlacklistedAttributes
            } else {
                sdkInstance.remoteConfig2.dataTrackingConfig.blacklistedAttributes
            }

            if (blacklistedAttributeList.contains(attributeRef.element.name)) {
                sdkInstance.storage.log(2, null) {
                    "Core_UserAttributeHandler trackUserAttribute() User attribute blacklisted. ${attributeRef.element}"
                }
                return
            }

            // Timestamp and location attributes are sent immediately. They skip the empty-array,
            // size, cache and local-storage steps that follow.
            if (
                attributeRef.element.attributeType == AttributeType.TIMESTAMP ||
                attributeRef.element.attributeType == AttributeType.LOCATION
            ) {
                sdkInstance.storage.log {
                    "Core_UserAttributeHandler trackUserAttribute() : Location/Date attribute. Syncing it seperately"
                }
                IconResources.sendEvent(context, createAttributeEvent(attributeRef.element),
                    sdkInstance
                )
                return
            }

            // Drops an array or JSONArray value that ServiceLocator.isEmptyValue reports as empty,
            // so an empty list is never sent.
            if (
                (IconResources.isArrayValue(attributeRef.element.value) ||
                        attributeRef.element.value is JSONArray) &&
                ServiceLocator.isEmptyValue(attributeRef.element)
            ) {
                sdkInstance.storage.log(2, null) {
                    "Core_UserAttributeHandler trackUserAttribute() : Empty array list value passed. Aborting attribute tracking"
                }
                return
            }

            val attributeEvent = createAttributeEvent(attributeRef.element)

            // The size is the UTF-8 byte count of the event data, and the limit of 199680 is 195 ×
            // 1024 bytes. For example, a payload of 200000 bytes is rejected, while one of 199680
            // bytes passes.
            val length = attributeEvent.data.encodeToByteArray().size
            // upper limit of the event payload size in bytes
            if (length > 199680) {
                sdkInstance.storage.log(2, null) {
                    "Core_UserAttributeHandler trackUserAttribute() : Event size too large, attribute: ${attributeRef.element}, length $length"
                }
                return
            }

            // The time comes from System.currentTimeMillis(), and shouldSaveAttribute compares it
            // against the cached copy's time. The value is stored as its toString() form, so cache
            // equality compares strings.
            val attributeData = AttributeData(
                attributeRef.element.name,
                attributeRef.element.value.toString(),
                System.currentTimeMillis(),
                IconResources.getDataType(attributeRef.element.value).toString(),
                attributeRef.element.attributeLevel
            )

            sdkInstance.storage.log {
                "Core_UserAttributeHandler trackUserAttribute() : Will try to sync attribute to server, attribute: $attributeRef"
            }

            val deviceCache = DateTimeUtils.getRepository(context, sdkInstance)
            // Looks up the previously stored copy by name and level; it is null when nothing was
            // saved.
            val existingAttributeData = deviceCache.storage.getAttribute(
                attributeData.name,
                attributeData.level
            )

            // track attribute if it's unique id
            if (attributeData.name == "USER_ATTRIBUTE_UNIQUE_ID") {
                // The unique id goes on only when validator.isUntrackedId returns true for the
                // value and the configured untracked ids. Otherwise it is dropped without being
                // sent.
                if (!validator.isUntrackedId(attributeData.value,
                        sdkInstance.remoteConfig2.dataTrackingConfig.untrackedUniqueIds)) {
                    sdkInstance.storage.log(2, null) {
                        "Core_UserAttributeHandler trackUserAttribute() : Not empty untracked id, id: $attributeData, untracked ids: ${sdkInstance.remoteConfig2.dataTrackingConfig.untrackedUniqueIds}"
                    }
                    return
                }
                // Receives the original attribute, not the converted one held in attributeRef.
                trackUniqueIdAttribute(
                    context,
                    attribute,
                    attributeEvent,
                    attributeData,
                    existingAttributeData
                )
            }
            else {
                sdkInstance.storage.log {
                    "Core_UserAttributeHandler trackUserAttribute() : Saved attribute: $existingAttributeData"
                }

                // If the identity handler takes the attribute, saving is deferred to its callback.
                // Otherwise saving happens at once.
                if (identityHandler.isTrackable(attributeRef.element)) {
                    identityHandler.trackAttribute(context,
                        attributeRef.element
                    ) {
                        saveAttributeLocally(
                            context,
                            attributeRef.element, attributeEvent, attributeData, existingAttributeData
                        )
                    }
                } else {
                    saveAttributeLocally(
                        context,
                        attributeRef.element, attributeEvent, attributeData, existingAttributeData
                    )
                }
            }
        } catch (e: Throwable) {
            sdkInstance.storage.log(1, e) {
                "Core_UserAttributeHandler trackUserAttribute() : "
            }
        }
    }

    /**
     * Clears in-app evaluated data when an existing unique id is being replaced, then stores the
     * new id, through identityHandler when it accepts the attribute. Failures are logged at level
     * 1 and swallowed.
     */
    fun trackUniqueIdAttribute(
        context: Context, attribute: Attribute,
        attributeEvent: Event, attributeData: AttributeData,
        existingAttributeData: AttributeData?
    ) {

        try {

            sdkInstance.storage.log {
                "Core_UserAttributeHandler trackUserAttribute() : Will track unique attribute"
            }
            // This is the id read from device storage, which shouldSaveAttribute writes through
            // saveUniqueId.
            val existingUniqueId = ModuleRegistry.getDeviceModule(context, sdkInstance).storage.getUniqueId()

            sdkInstance.storage.log {
                "Core_UserAttributeHandler trackUniqueIdAttribute() : Existing unique id: $existingUniqueId, new id: ${attributeData.value}"
            }

            //Not clearing out inApp data if unique Id is being set for the first time
            //Only when old and new unique id is not equal
            val isIdChanged =  !(attributeData.value == existingUniqueId)
            // isIdChanged is also true when no id was stored yet, but clearing needs an existing
            // id. With stored null and new "a", isIdChanged is true and nothing is cleared. With
            // stored "a" and new "b", the in-app cache is cleared and isIdChanged is true.
            if (existingUniqueId != null && !(attributeData.value == existingUniqueId)) {
                sdkInstance.storage.log {
                    "Core_UserAttributeHandler trackUniqueIdAttribute() : Will clear in-app evaluated data."
                }
                ModuleRegistry.getInAppModule(sdkInstance).deviceCache.clear(context, true)
            }
            if (!identityHandler.isTrackable(attribute)) {
                storeUniqueId(context, attributeEvent, attributeData, existingAttributeData,
                    isIdChanged, attributeData.value)
            } else {
                identityHandler.trackAttribute(context,
                    attribute
                ) {
                    storeUniqueId(context, attributeEvent, attributeData, existingAttributeData,
                        isIdChanged, attributeData.value)
                }
            }
        } catch (e: Throwable) {
            sdkInstance.storage.log(1, e) {
                "Core_UserAttributeHandler trackUniqueIdAttribute(): "
            }
        }
    }

    /**
     * shouldSaveAttribute runs first, whatever isIdChanged is, so the id may be sent and saved
     * even when unchanged, subject to the cache check.
     */
    fun storeUniqueId(
        context: Context, attributeEvent: Event, attributeData: AttributeData,
        existingUniqueId: AttributeData?, isIdChanged: Boolean, uniqueId: String
    ) {

        val isValid = shouldSaveAttribute(context, attributeEvent,
            attributeData, existingUniqueId)
        if (isIdChanged) {
            sdkInstance.storage.log {
                "Core_UserAttributeHandler trackUniqueIdAttribute() : Unique id changed, new id: $uniqueId"
            }
            // When "uid" is in blockedIdentifiers, the change notification and the sync are
            // skipped. The send and save done above still happen.
            if (!sdkInstance.remoteConfig2.dataTrackingConfig.blockedIdentifiers.contains("uid")) {
                EventTracker.getHandler(sdkInstance)
                    .notifyUniqueIdChange(attributeData.value)
                if (isValid) {
                    // The sync is scheduled only when shouldSaveAttribute actually sent the
                    // attribute, not on a cache hit.
                    SyncScheduler.schedule(
                        context,
                        sdkInstance,
                        SyncAction.SET_USER_ATTRIBUTE_UNIQUE_ID,
                        false
                    )
                }
            }
        }

    }

    /**
     * Returns false on a cache hit without sending anything. Otherwise it sends the event, saves
     * the data to device storage and returns true, and callers use that result to decide on
     * follow-up work.
     */
    fun shouldSaveAttribute(context: Context, attributeEvent: Event, attributeData: AttributeData, existingAttributeData: AttributeData?): Boolean {

        // Portfolio-level attributes use their own cache time.
        val attributeCacheTTL = if (attributeData.level == AttributeLevel.PORTFOLIO)
                sdkInstance.remoteConfig2.dataTrackingConfig.portfolioAttributeCacheTime
            else
                sdkInstance.remoteConfig2.dataTrackingConfig.attributeCacheTime

        //Filter the attribute if the same value is cached and not yet expired
        val isCachedValidAndNotExpired = (existingAttributeData != null &&
                attributeData.name == existingAttributeData.name &&
                attributeData.value == existingAttributeData.value &&
                attributeData.datatype == existingAttributeData.datatype &&
                (existingAttributeData.time + attributeCacheTTL >= attributeData.time))
        // Name, value and datatype must all match, and the TTL is added directly to the stored
        // millisecond time. For example, with a stored time of 1000 and a TTL of 500, a new time
        // of 1400 gives 1500 >= 1400, so it is skipped. A new time of 1600 is sent.
        if (isCachedValidAndNotExpired) {
            sdkInstance.storage.log {
                "Core_UserAttributeHandler shouldSaveAttribute() : Event caching enabled"
            }
            return false
        }

        // The event is sent before it is stored, so an exception during sending leaves the old
        // cached copy in place.
        IconResources.sendEvent(context, attributeEvent,
            sdkInstance
        )

        sdkInstance.storage.log {
            "Core_UserAttributeHandler shouldSaveAttribute() : Attribute tracked successfully. attribute: $attributeData, source: UserAttributeController."
        }

        val deviceCache = ModuleRegistry.getDeviceModule(context, sdkInstance)

        // The unique id goes to its own slot so that getUniqueId can read it back; every other
        // attribute is saved by name.
        if (attributeData.name == "USER_ATTRIBUTE_UNIQUE_ID") {
            sdkInstance.storage.log {
                "Core_UserAttributeHandler shouldSaveAttribute() : This is unique id attribute"
            }
            deviceCache.storage.saveUniqueId(attributeData)
        } else {
            deviceCache.storage.saveAttribute(attributeData)
        }
        return true
    }

    /**
     * Returns false at the first failed check. The two portfolio checks also report an
     * AttributeException, and an unsupported value type reports an UnsupportedOperationException.
     * A blank name or disabled tracking is only logged.
     */
    fun validateAttribute(context: Context, attribute: Attribute): Boolean {

        val attributeName = attribute.name
        val attributeValue = attribute.value

        if (IconResources.isPortfolioAttribute(attribute) &&
            sdkInstance.initConfig.projectConfig.projectId.isBlank()) {
            sdkInstance.storage.log(2, null) {
                "Core_UserAttributeHandler trackUserAttributeInternal() : Project Configuration is missing while tracking the attribute at the portfolio level"
            }
            GoogleSignInApi.report(
                AttributeException("Project Configuration is missing while tracking the attribute at the portfolio level"))
            return false
        }

        if (IconResources.isPortfolioAttribute(attribute) &&
            attributeName == "USER_ATTRIBUTE_UNIQUE_ID") {
            sdkInstance.storage.log(2, null) {
                "Core_UserAttributeHandler trackUserAttributeInternal() : Unique id can't be tracked at portfolio level"
            }
            GoogleSignInApi.report(
                AttributeException("Unique id can't be tracked at portfolio level"))
            return false
        }

        if (attributeName.isBlank()) {
            sdkInstance.storage.log(2, null) {
                "Core_UserAttributeHandler trackUserAttributeInternal() : The passed attribute name is empty or null"
            }
            return false
        }

        if (!IconResources.isAttributeTrackingEnabled(context, sdkInstance)) {
            sdkInstance.storage.log(2, null) {
                "Core_UserAttributeHandler trackUserAttributeInternal() : Attribute tracking is not enabled"
            }
            return false
        }

        // Accepts only the listed scalar types, Date, GeoLocation, Location, array values and JSON
        // values. Other types, such as Short or Byte, are rejected.
        if (attributeValue !is String &&
            attributeValue !is Int &&
            attributeValue !is Long &&
            attributeValue !is Double &&
            attributeValue !is Float &&
            attributeValue !is Boolean &&
            attributeValue !is Date &&
            attributeValue !is GeoLocation && attributeValue !is Location &&
            !IconResources.isArrayValue(attributeValue) &&
            attributeValue !is JSONArray && attributeValue !is JSONObject) {
            sdkInstance.storage.log(2, null) {
                "Core_UserAttributeHandler trackUserAttributeInternal() : Unsupported user attribute value: $attributeValue"
            }
            GoogleSignInApi.report(UnsupportedOperationException("Passed datatype for user attribute with name $attributeName isn't supported"))
            return false
        }

        return true
    }

    /**
     * Runs the send-and-save step. Only when it succeeds does it notify observers with
     * USER_ATTRIBUTE_TRACKED.
     */
    fun saveAttributeLocally(context: Context, attribute: Attribute,
        attributeEvent: Event, attributeData: AttributeData,
        existingAttributeData: AttributeData?
    ) {

        val isValid = shouldSaveAttribute(context, attributeEvent,
            attributeData, existingAttributeData)

        if (isValid) {
            sdkInstance.storage.log {
                "Core_UserAttributeHandler saveAttributeLocally  : " + attribute.name
            }

            val eventTracker = EventTracker.getNotifier(sdkInstance)
            // A failure while building or sending the notification is logged and not propagated,
            // since the attribute has already been saved by then.
            try {
                val eventData = EventData()
                    .apply {
                        // add takes the value first and the key second.
                        add(attribute.name, "name")
                        add(attribute.value, "value")
                        add(IconResources.getDataType(attribute.value).toString(), "datatype")
                        add(attribute.attributeLevel.name, "attribute_level")
                    }

                sdkInstance.storage.log {
                    "NotifierTrackingLogMessage saveAttributeLocally() : ($eventData)"
                }

                eventTracker.notifyObservers(StateChangeEvent(
                    ActionState.USER_ATTRIBUTE_TRACKED, eventData, 0
                ))
            } catch (t: Throwable) {
                sdkInstance.storage.log(1, t) {
                    "NotifierLogMessage:"
                }
            }
        }
    }

    /**
     * Wraps the attribute in a single-entry event at the attribute's level. The event is named
     * "EVENT_ACTION_USER_ATTRIBUTE".
     */
    fun createAttributeEvent(attribute: Attribute): Event {
        val name = attribute.name
        val level = attribute.attributeLevel
        val value = attribute.value

        sdkInstance.storage.log {
            "Core_UserAttributeHandler createAttributeEvent() : Track attribute, attribute: $attribute"
        }

        return when (attribute.attributeType) {
            AttributeType.TIMESTAMP -> {
                sdkInstance.storage.log {
                    "Core_UserAttributeHandler createAttributeEvent() Date object not yet supported"
                }
                // A Date is added as is. A Long is treated as epoch milliseconds and becomes
                // Date(value), but a blank name leaves the event without that entry. Any other
                // value throws, and trackUserAttribute catches the exception.
                if (value is Date) {
                    Event(EventBuilder(0).apply {
                        add(value, name)
                    }
                        .setAttributeLevel(level)
                        .build(), "EVENT_ACTION_USER_ATTRIBUTE")
                } else if (value is Long) {
                    Event(EventBuilder(0).apply {
                        if (!name.isBlank()) {
                            attributes[name] = Date((value))
                        }
                    }
                        .setAttributeLevel(level)
                        .build(), "EVENT_ACTION_USER_ATTRIBUTE")
                } else {
                    sdkInstance.storage.log(1, null) {
                        "Core_UserAttributeHandler createAttributeEvent() Not a valid date type."
                    }
                    throw IllegalArgumentException("Not a valid date type")
                }
            }

            else -> {
                // Non-timestamp values, including converted JSON and location values, are added
                // unchanged under the attribute name.
                Event(EventBuilder(0).apply {
                    add(value, name)
                }
                    .setAttributeLevel(level)
                    .build(), "EVENT_ACTION_USER_ATTRIBUTE")
            }
        }
    }
}
