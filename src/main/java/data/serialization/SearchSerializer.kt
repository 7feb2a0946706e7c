package data.serialization

import kotlinx.serialization.builtins.nullable
import app.dto.CarSelection
import app.search.model.CoordinatesEntity
import app.search.model.HierarchyEntity
import bw.d_2
import bw.f0_2
import bw.r1_2
import bw.s1_2
import bw.t0_2
import core.model.SortFilter
import core.model.enums.CarConditionEnum
import cw.c_2

/**
 * Thin wrappers around one configured json instance, so every field shares the same encoding
 * settings.
 */
class SearchSerializer(val json: c_2) {

    fun serializeCarCondition(value: CarConditionEnum): String {
        return json.d(
            CarConditionEnum.serializer(),
            value,
        )
    }

    fun serializeItems(value: List<CarSelection>): String {
        return json.d(
            d_2(CarSelection.serializer(), 0),
            value,
        )
    }

    fun serializeStringList(
        value: List<*>,
    ): String {
        // Elements are described by the string-typed r1_2.a descriptors, so the list is expected
        // to hold strings.
        return json.d(
            d_2(s1_2(r1_2.a, r1_2.a, r1_2.a), 0),
            value,
        )
    }

    fun serializeMap(value: Map<*, *>): String {
        return json.d(
            f0_2(r1_2.a, t0_2(r1_2.a, r1_2.a, 1), 1),
            value,
        )
    }

    fun serializeSortFilter(value: SortFilter): String {
        return json.d(
            SortFilter.serializer(),
            value,
        )
    }

    fun deserializeDetail(detail: String?): CoordinatesEntity? {
        // A null detail gives null through the nullable serializer, while malformed text fails
        // inside json.b.
        return json.b(
            detail,
            (CoordinatesEntity.serializer(),).nullable,
        )
    }

    /**
     * Throws on malformed input instead of returning an empty list.
     */
    fun deserializeItems(data: String): List<HierarchyEntity> = json.b(
        data,
        d_2(HierarchyEntity.serializer(), 0),
    )
}
