/*
 * Wraps a supplied Json instance with typed helpers that convert search data to and from strings.
 * Each method builds the serializer for its value type and calls encodeToString or
 * decodeFromString. As a result, format settings such as leniency or unknown-key handling come
 * only from the injected json.
 */
package data.serialization

import kotlinx.serialization.builtins.nullable
import app.dto.CarSelection
import app.search.model.CoordinatesEntity
import app.search.model.HierarchyEntity
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.PairSerializer
import kotlinx.serialization.builtins.TripleSerializer
import kotlinx.serialization.builtins.serializer
import core.model.SortFilter
import core.model.enums.CarConditionEnum
import kotlinx.serialization.json.Json

class SearchSerializer(val json: Json) {

    fun serializeCarCondition(value: CarConditionEnum): String {
        return json.encodeToString(
            CarConditionEnum.Companion.serializer(),
            value,
        )
    }

    fun serializeItems(value: List<CarSelection>): String {
        return json.encodeToString(
            ListSerializer(CarSelection.serializer()),
            value,
        )
    }

    /**
     * Each Triple is encoded as a JSON object with the fields first, second and third, not as a
     * three-element array.
     */
    fun serializeStringList(
        value: List<Triple<String, String, String>>,
    ): String {
        return json.encodeToString(
            ListSerializer(TripleSerializer(String.serializer(), String.serializer(), String.serializer())),
            value,
        )
    }

    /**
     * String keys become JSON object keys. Each Pair is encoded as an object with the fields first
     * and second.
     */
    fun serializeMap(value: Map<String, Pair<String, String>>): String {
        return json.encodeToString(
            MapSerializer(String.serializer(), PairSerializer(String.serializer(), String.serializer())),
            value,
        )
    }

    fun serializeSortFilter(value: SortFilter): String {
        return json.encodeToString(
            SortFilter.Companion.serializer(),
            value,
        )
    }

    /**
     * A null input returns null without parsing. Because the serializer is nullable, the literal
     * text null also decodes to null instead of failing.
     */
    fun deserializeDetail(detail: String?): CoordinatesEntity? {
        return detail?.let { json.decodeFromString(CoordinatesEntity.serializer().nullable, it) }
    }

    /**
     * Malformed JSON, or JSON whose shape does not match, throws out of this method because
     * nothing here catches it.
     */
    fun deserializeItems(data: String): List<HierarchyEntity> = json.decodeFromString(ListSerializer(HierarchyEntity.serializer()), data)
}
