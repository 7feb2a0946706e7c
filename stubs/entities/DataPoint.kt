// Stands in for the SDK core's stored data point, a tracked event as a JSON object (a row of its
// data-point table; its published package is not served here). Only its data is read, by the core
// local repository's log texts (app/logging/messages/EventLogMessage.java).
package entities

import org.json.JSONObject

class DataPoint(@JvmField val data: JSONObject)
