/*
 * Pairs a DynamicFieldOption with an icon resource id and a selection flag.
 */
package qy

import postad.DynamicFieldOption

data class FeatureUiModel(
    val isSelected: Boolean,
    val iconRes: Int,
    val data: DynamicFieldOption
)
