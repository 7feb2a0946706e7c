// Stands in for com.moengage.core.Properties of the MoEngage SDK (its published packages were
// refused here): the attributes of one tracked event, by name.
package com.moengage.core

class Properties {
    val attributes: MutableMap<String, Any?> = LinkedHashMap()

    /** False for an event that the user did not cause (an in-app shown, say). */
    var isInteractive = true

    fun addAttribute(attributeName: String, attributeValue: Any?): Properties {
        attributes[attributeName] = attributeValue
        return this
    }
}
