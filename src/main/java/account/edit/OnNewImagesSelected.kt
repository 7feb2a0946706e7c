/*
 * ImagesAction carrying a list of untyped image items as payload.
 */
package account.edit

data class OnNewImagesSelected(
    val images: List<Any>
) : ImagesAction
