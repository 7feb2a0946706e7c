package app.more

import app.dto.Shareable
import kotlinx.serialization.Serializable

/** The "more" tab: the bottom bar tracks a tap on it as "more". */
@Serializable
data object MoreRoute : Shareable
