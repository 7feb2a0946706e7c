// Stands in for the MoEngage core SDK's data-point builder (its published packages were refused
// here), under the name the app's Event imports: the data point of a tracked event, built from the
// event's attributes and name. The tree reads only its top-level "N_I_E" flag back
// (ServiceLocator.isInteractiveDataPoint), so the attributes' keys stay at the top level; the name
// is kept beside them under "event_name" (the SDK's own key is not in the tree).
package app.datapoint

import org.json.JSONObject

object DataPointBuilder {
    fun build(attributes: JSONObject, name: String): JSONObject =
        JSONObject(attributes.toString()).put("event_name", name)
}
