/*
 * Returns the single shared SearchSuggestionSerializer as this type's kotlinx serializer.
 */
package app.search4;

public final class SummarySerializerCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return app.search4.SearchSuggestionSerializer.INSTANCE;
    }
}
