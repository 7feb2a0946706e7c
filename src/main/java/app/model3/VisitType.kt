package app.model3

import kotlinx.serialization.KSerializer

/**
 * Whether the session belongs to a new or a returning user; serialized as "New" and "Returning".
 */
internal enum class VisitType {
    NEW,
    RETURNING;

    companion object {
        private val cachedSerializer = lazy(LazyThreadSafetyMode.PUBLICATION, ValueSupplier(1))

        @Suppress("UNCHECKED_CAST")
        fun serializer(): KSerializer<VisitType> = cachedSerializer.value as KSerializer<VisitType>
    }
}
