/*
 * Writes user attributes for one SDK instance by putting a background job on that instance's
 * queue. Each public entry point first looks up the core components by app id and returns without
 * doing anything if none is found. It then builds an Attribute whose type comes from
 * IconResources.attributeTypeOf applied to the value. Next it enqueues a Job wrapping an
 * AttributeTask with an action code: 1 for alias, 2 for unique id, 3 for tracking. The convenience
 * setters all pass through setAttribute and then trackAttribute. Enqueue failures are logged and
 * swallowed, so callers never see an exception.
 */
package attributes

import android.content.Context
import app.model3.Attribute
import app.model3.CoreComponents
import app.support2.InstanceRegistry
import app.support2.ModuleRegistry
import app.sdk.core.Logger
import app.task.Job
import cv.TextTruncator
import gm.DateUtils
import gm.ListUtils
import ne.IconResources
import jm.AttributeScope
import qj.AttributeTask

internal object UserAttributes {

    /**
     * Uses the same attribute name as setUniqueId. The two differ only in job id SET_ALIAS and
     * action code 1, so the task decides how the value is treated.
     */
    fun setAlias(context: Context, alias: String, appId: String) {
        val coreComponents = InstanceRegistry.getInstance(appId) ?: return
        val platformInfo = ModuleRegistry.getInAppModule(coreComponents)
        val attribute = Attribute(
            "USER_ATTRIBUTE_UNIQUE_ID",
            alias,
            IconResources.attributeTypeOf(alias)
        )
        // Enqueueing only schedules the task. Any throwable here is logged at level 1 and not
        // rethrown, so the caller cannot tell that the alias was not queued.
        try {
            platformInfo.attributeHandler.coreComponents.deviceInfo.enqueue(
                Job(
                    id = "SET_ALIAS",
                    false,
                    task = AttributeTask(
                        platformInfo.attributeHandler,
                        context,
                        attribute,
                        // 1 selects the set-alias action
                        1
                    )
                )
            )
        } catch (t: Throwable) {
            platformInfo.config.tag().log(
                1,
                t,
                message = { "setAlias() :" }
            )
        }
    }

    /**
     * Mirrors setAlias but enqueues job SET_UNIQUE_ID with action code 2. An unknown appId makes
     * the call a silent no-op.
     */
    fun setUniqueId(context: Context, uniqueId: String, appId: String) {
        val coreComponents = InstanceRegistry.getInstance(appId) ?: return
        val platformInfo = ModuleRegistry.getInAppModule(coreComponents)
        val attribute = Attribute(
            "USER_ATTRIBUTE_UNIQUE_ID",
            uniqueId,
            IconResources.attributeTypeOf(uniqueId)
        )
        try {
            platformInfo.attributeHandler.coreComponents.deviceInfo.enqueue(
                Job(
                    id = "SET_UNIQUE_ID",
                    false,
                    task = AttributeTask(
                        platformInfo.attributeHandler,
                        context,
                        attribute,
                        // 2 selects the set-unique-id action
                        2
                    )
                )
            )
        } catch (t: Throwable) {
            platformInfo.config.tag().log(
                1,
                t,
                message = { "setUniqueId() : " }
            )
        }
    }

    /**
     * Unlike the id setters, this accepts a nullable appId and resolves it with findInstance. The
     * attribute type is derived from the runtime value, and networkType becomes the attribute's
     * scope.
     */
    fun setAttribute(
        context: Context,
        attributeName: String,
        attributeValue: Any,
        appId: String?,
        networkType: AttributeScope
    ) {
        val coreComponents = InstanceRegistry.findInstance(appId) ?: return
        try {
            trackAttribute(
                context = context,
                attribute = Attribute(
                    name = attributeName,
                    value = attributeValue,
                    attributeType = IconResources.attributeTypeOf(attributeValue),
                    networkType = networkType
                ),
                coreComponents
            )
        } catch (t: Throwable) {
            // Catches failures raised before the enqueue, such as in getInAppModule inside
            // trackAttribute, which sits outside that method's own try. It logs them under the
            // method name setAttribute.
            coreComponents.storage.log(
                1,
                t
            ) { ::setAttribute.name }
        }
    }

    /**
     * The shared enqueue path for named attributes, using job TRACK_ATTRIBUTE and action code 3.
     * It is private, so it is reached only through setAttribute.
     */
    private fun trackAttribute(
        context: Context,
        attribute: Attribute,
        coreComponents: CoreComponents
    ) {
        val platformInfo = ModuleRegistry.getInAppModule(coreComponents)
        try {
            platformInfo.attributeHandler.coreComponents.deviceInfo.enqueue(
                Job(
                    id = "TRACK_ATTRIBUTE",
                    false,
                    task = AttributeTask(
                        platformInfo.attributeHandler,
                        context,
                        attribute,
                        // 3 selects the track-attribute action
                        3
                    )
                )
            )
        } catch (t: Throwable) {
            platformInfo.config.tag().log(
                1,
                t,
                message = { "trackAttribute() : " }
            )
        }
    }

    /**
     * Fixes the scope to PROJECT and leaves appId as null unless the caller passes one.
     */
    internal fun setAttributeWithDefaults(
        context: Context,
        attributeName: String,
        attributeValue: Any,
        appId: String? = null
    ) {
        setAttribute(
            context,
            attributeName,
            attributeValue,
            appId,
            AttributeScope.PROJECT
        )
    }

    /**
     * Only stores strings that are non-blank and pass ListUtils.isValidDate. Such a value is
     * parsed to a date and then stored with PROJECT scope. Any other string is dropped without a
     * log entry.
     */
    internal fun setStringAttribute(
        context: Context,
        attributeName: String,
        attributeValue: String,
        appId: String?
    ) {
        try {
            if (!TextTruncator.isBlank(attributeValue)) {
                if (ListUtils.isValidDate(attributeValue)) {
                    setAttribute(
                        context,
                        attributeName,
                        DateUtils.parseDate(attributeValue),
                        appId,
                        AttributeScope.PROJECT
                    )
                }
            }
        } catch (t: Throwable) {
            // Uses the static Logger because no core components have been resolved at this level.
            Logger.error(1, t, message = { "failed to set string attribute" })
        }
    }
}
