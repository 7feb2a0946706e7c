/*
 * Holds one selectable option with nine nullable values, serialized by
 * DynamicFieldOptionSerializer, along with a language-dependent label lookup and a copy helper.
 */
package postad

import kotlinx.serialization.Serializable

@Serializable(with = DynamicFieldOptionSerializer::class)
data class DynamicFieldOption(
    val id: Int?,
    val label: String?,
    val labelL1: String?,
    val keyName: String?,
    val colorHexCode: String?,
    val value: String?,
    val valueL1: String?,
    val slug: String?,
    val dynamicSection: DynamicSection?,
) {
    /**
     * Returns labelL1 only when languageConfig is exactly "l1" and labelL1 is non-empty; otherwise
     * it returns label, or an empty string if label is null.
     */
    fun getLocalizedLabel(languageConfig: String): String {
        return if (languageConfig == "l1" && !labelL1.isNullOrEmpty()) {
            labelL1
        } else {
            label ?: ""
        }
    }

    companion object{
        /**
         * Keeps option's own id; the id argument is stored in value and the value argument in
         * valueL1.
         */
        fun withValues(
            option: DynamicFieldOption,
            id: String?,
            value: String?
        ) = DynamicFieldOption(
            id = option.id,
            label = option.label,
            labelL1 = option.labelL1,
            keyName = option.keyName,
            colorHexCode = option.colorHexCode,
            value = id,
            valueL1 = value,
            slug = option.slug,
            dynamicSection = option.dynamicSection,
        )

    }

}
