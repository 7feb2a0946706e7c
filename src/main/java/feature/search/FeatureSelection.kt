package feature.search

import qy.FeatureUiModel

/** The same feature with its selected flag set to [selected]; the option and icon are kept. */
fun FeatureUiModel.withSelected(selected: Boolean): FeatureUiModel = copy(isSelected = selected)
