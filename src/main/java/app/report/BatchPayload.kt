/*
 * Serializable report batch that bundles a count, view entries and metadata, with optional
 * identifiers and device data.
 */
package app.report

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * viewsCount is stored as given and is not derived from viewsInfo.
 */
@Serializable
@SerialName("com.moengage.core.internal.model.data.BatchPayload")
internal data class BatchPayload(
    val viewsCount: Int, val viewsInfo: List<ViewInfo>, val meta: BatchMetaData,
    val identifiers: BatchIdentifiers? = null, val device: Device? = null,
)
