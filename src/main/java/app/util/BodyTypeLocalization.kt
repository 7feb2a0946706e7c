package app.util

import app.dto.BodyTypeDto
import app.listing.BodyType

/**
 * The body type as shown in the app's language: with [languageSuffix] "l1" (Arabic) the label and
 * value are the _l1 variants, otherwise the plain ones.
 */
fun BodyTypeDto.toLocalized(languageSuffix: String): BodyType {
    val localized = languageSuffix == "l1"
    return BodyType(
        id = id,
        slug = slug,
        label = if (localized) labelL1 else label,
        value = if (localized) valueL1 else value,
        imageRes = imageRes,
    )
}
