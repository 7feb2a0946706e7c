package form.event

/**
 * Carries no state flag, yet hashCode and toString report isShowable as false.
 */
data class OnVisibilityStateChanged(override val fieldKey: String) : RouteIntent {
    // This event always reports the field as not showable.
    override fun hashCode(): Int = false.hashCode() * 31 + fieldKey.hashCode()

    /**
     * Printed text includes isShowable=false although no such property exists.
     */
    override fun toString(): String = "OnVisibilityStateChanged(isShowable=false, fieldKey=$fieldKey)"
}
