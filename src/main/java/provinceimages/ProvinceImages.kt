package provinceimages

import androidx.annotation.DrawableRes

/**
 * The picture of the province whose slug this is. The app ships no province pictures, so no slug
 * has one and every location is shown without an image.
 */
@DrawableRes
fun String.toProvinceImageRes(): Int? = null
