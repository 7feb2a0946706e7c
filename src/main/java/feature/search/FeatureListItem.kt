/*
 * Sealed row type for the feature list, implemented by FeatureSection headers and FeatureTile
 * entries.
 */
package feature.search

sealed interface FeatureListItem
