package form.event

/**
 * Events carrying a field key expose it through route() so they can be dispatched to the field
 * they belong to.
 */
interface RouteIntent : Intent2 {
    /** Key of the form field the event belongs to. */
    val fieldKey: String

    fun route(): String = fieldKey
}

sealed interface ColorFieldEvent : RouteIntent

sealed interface BrandFieldEvent : RouteIntent

sealed interface FeatureFieldEvent : RouteIntent

/**
 * Unlike RouteIntent, these events carry a key but expose no route().
 */
interface FieldKeyIntent : Intent2

sealed interface ImageFieldEvent : RouteIntent
