/*
 * ImagesAction carrying the untyped image list handed back for retry.
 */
package account.edit

data class OnRetryImageSelected(
    val images: List<Any>
) : ImagesAction
