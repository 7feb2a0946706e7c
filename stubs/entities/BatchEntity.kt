// Stands in for the SDK core's stored batch of data points (a row of its batch table; its published
// package is not served here). Only its row id is read, by the core local repository's log texts
// (app/logging/messages/BatchLogMessage.java).
package entities

class BatchEntity(@JvmField val id: Long)
