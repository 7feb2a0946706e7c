/*
 * Serializable navigation route for the post-ad form; by default it loads a draft.
 */
package postlisting.presentation

import app.dto.MyListingInfo
import kotlinx.serialization.Serializable

@Serializable
data class PostAdForm(val myListingInfo: MyListingInfo? = null, val shouldLoadDraft : Boolean = true)
