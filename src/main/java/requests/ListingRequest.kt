package requests

import kotlinx.serialization.Serializable

/**
 * The listing that AdsApi creates, updates or generates content from, sent whole as the request
 * body. Nothing in the tree builds one yet, so it has no fields of its own here.
 */
@Serializable
class ListingRequest
