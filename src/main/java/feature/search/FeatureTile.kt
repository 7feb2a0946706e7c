/*
 * Selectable row wrapping a FeatureUiModel; its slug drives selection and its label drives search.
 */
package feature.search

import qy.FeatureUiModel

data class FeatureTile(val feature: FeatureUiModel) : FeatureListItem
