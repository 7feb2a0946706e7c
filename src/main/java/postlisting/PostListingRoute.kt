package postlisting

import kotlinx.serialization.Serializable

/** The post-ad flow's graph; leaving the flow pops it with all its screens. */
@Serializable
data object PostListingRoute
