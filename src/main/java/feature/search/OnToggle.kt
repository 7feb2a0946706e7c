/*
 * Intent naming the tile whose slug is flipped in or out of the selected set.
 */
package feature.search

data class OnToggle(val feature: FeatureTile) : FeatureIntent
