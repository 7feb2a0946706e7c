package service.consumer.model

import kotlinx.serialization.Serializable

/**
 * One entry of a report answer's "errors"; nothing in the app reads its fields, so none are
 * decoded (an unknown key is skipped where the Json ignores unknown keys).
 */
@Serializable
class ErrorObject
