package form.event

/**
 * The feature slugs now selected in the field named by fieldKey.
 */
data class OnFeatureSelectionChanged(override val fieldKey: String, val selectedFeaturesSlug: List<String>) :
    FeatureFieldEvent
