package form.event

/**
 * fieldKey is private, so callers read it through getFieldKey() instead.
 */
data class OnFeatureSelectionChanged(private val fieldKey: String, val selectedFeaturesSlug: List<String>) :
    FeatureFieldEvent {
    override fun getFieldKey(): String {
        return fieldKey
    }
}
