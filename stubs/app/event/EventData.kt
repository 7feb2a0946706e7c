// Stands in for the MoEngage core SDK's attribute bag of an SDK event (its published packages were
// refused here), under the name the app's ActionStateData and SdkInitialiser import: the named
// values that go with an event, such as the workspace id of the initialised instance.
package app.event

class EventData {
    val attributes: MutableMap<String, Any?> = LinkedHashMap()

    fun addAttribute(value: Any?, name: String): EventData {
        attributes[name] = value
        return this
    }

    override fun toString(): String = "EventData(attributes=$attributes)"
}
