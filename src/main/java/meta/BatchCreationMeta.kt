/*
 * Result of building a batch: an optional payload, with events and device attributes each split
 * into dropped and batched lists.
 */
package meta

import app.report.BatchPayload

internal data class BatchCreationMeta(
    val batch: BatchPayload?,
    val droppedEvents: ArrayList<Any>,
    val batchedEvents: List<Any>,
    val droppedDeviceAttributes: ArrayList<Any>,
    val batchedDeviceAttributes: List<Any>
)
