/*
 * Header row carrying only a title; search drops it for any non-blank query.
 */
package feature.search

data class FeatureSection(val title: String) : FeatureListItem
