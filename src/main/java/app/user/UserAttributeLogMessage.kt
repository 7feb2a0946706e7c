/*
 * Builds one of two trackUserAttribute log lines from the attribute currently held in
 * attributeRef, read when invoked so later replacements show. Kind 0 gives the blacklist message;
 * any other gives the sync message.
 */
package app.user

import app.model3.Attribute
import kotlin.jvm.internal.Ref

internal class UserAttributeLogMessage(
    val handler: UserAttributeHandler,
    val attributeRef: Ref.ObjectRef<Attribute>,
    val kind: Int,
) : () -> String {

    override fun invoke(): String = when (kind) {
        0 -> {
            "Core_UserAttributeHandler trackUserAttribute() User attribute blacklisted. ${attributeRef.element}"
        }
        else -> {
            "Core_UserAttributeHandler trackUserAttribute() : Will try to sync attribute to server, attribute: ${attributeRef.element}"
        }
    }
}
