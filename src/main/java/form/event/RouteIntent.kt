package form.event

/**
 * Events carrying a field key expose it through route() so they can be dispatched to the field
 * they belong to.
 */
sealed interface RouteIntent {
    /** Key of the form field the event belongs to. */
    fun route(): String
}

sealed interface ColorFieldEvent : RouteIntent

sealed interface BrandFieldEvent : RouteIntent

sealed interface FeatureFieldEvent : RouteIntent

/**
 * Unlike RouteIntent, these events carry a key but expose no route().
 */
interface FieldKeyIntent

sealed interface ImageFieldEvent : RouteIntent
