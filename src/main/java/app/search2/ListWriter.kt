package app.search2

import app.search3.ListLambda
import diagnostics.Logger
import geometry.OffsetValue
import kotlinx.serialization.json.JsonArrayBuilder
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.add
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import layout.FlexMeasureScopeImpl
import layout.PlaceableItem

/**
 * One callable covers many jobs, chosen by kind; the type of value must match that kind, since
 * each branch casts it unchecked and a mismatch throws ClassCastException.
 */
class ListWriter(val items: ArrayList<*>, val kind: Int) : (Any) -> Unit {

    override fun invoke(value: Any) {
        when (kind) {
            0 -> {
                val measure = value as FlexMeasureScopeImpl
                val numOfItems = items.size
                for (lineIndex in 0 until numOfItems) {
                    val flexLine = items[lineIndex] as FlexLine
                    val measuredItems = flexLine.placeables
                    val isRtl = flexLine.reversed
                    // Integer.MIN_VALUE marks a line whose position has not been set; this only
                    // logs a warning and placement still goes ahead.
                    if (flexLine.position == Integer.MIN_VALUE) {
                        Logger.warn("position() should be called first")
                    }
                    val numOfMeasuredItems = measuredItems.size
                    for (itemIndex in 0 until numOfMeasuredItems) {
                        val placeable = measuredItems[itemIndex] as PlaceableItem
                        val aligner = flexLine.offsets
                        // Offsets are stored two ints per item, so offsets must hold at least
                        // twice as many entries as placeables or the read goes out of bounds.
                        val alignmentOffsetIndex = itemIndex * 2

                        val alignmentOffset = aligner[alignmentOffsetIndex].toLong()
                        val alignmentOffset2 = aligner[alignmentOffsetIndex + 1].toLong()

                        // Each item's offset is stored as two ints; pack them into one long.
                        val alignmentOffsetFinal = (alignmentOffset.shl(32)) or (alignmentOffset2 and 4294967295L)
                        val offset = OffsetValue.add(alignmentOffsetFinal, flexLine.offset)
                        // Reversed lines are placed with placeAbsolute, so the offset is not
                        // mirrored again for layout direction; other lines use placeRelative.
                        if (isRtl) {
                            FlexMeasureScopeImpl.placeAbsolute(measure, placeable, offset)
                        } else {
                            FlexMeasureScopeImpl.placeRelative(measure, placeable, offset)
                        }
                    }
                }
            }
            1 -> {
                val measure = value as FlexMeasureScopeImpl
                val items = items
                val numOfPlaceables = items.size
                for (i in 0 until numOfPlaceables) {
                    val placeable: PlaceableItem = items[i] as PlaceableItem
                    FlexMeasureScopeImpl.placeRelativeAt(measure, placeable, 0, 0)
                }
            }
            2 -> {
                val measure = value as FlexMeasureScopeImpl
                val items = items
                val count = items.size
                var index = 0
                while (index < count) {
                    val item = items[index]
                    index++
                    measure.placeAt(item as PlaceableItem, 0, 0, 0.0f)
                }
            }
            3 -> {
                value as JsonObjectBuilder
                // Kinds 3 to 8 and 22 to 24 wrap a field list in a "terms" object, each delegating
                // to the kind that writes one named field.
                value.putJsonObject("terms", ListWriter(items, 14))
            }
            4 -> {
                value as JsonObjectBuilder
                value.putJsonObject("terms", ListWriter(items, 13))
            }
            5 -> {
                value as JsonObjectBuilder
                value.putJsonObject("terms", ListWriter(items, 11))
            }
            6 -> {
                value as JsonObjectBuilder
                value.putJsonObject("terms", ListWriter(items, 12))
            }
            7 -> {
                value as JsonObjectBuilder
                value.putJsonObject("terms", ListWriter(items, 10))
            }
            8 -> {
                value as JsonObjectBuilder
                value.putJsonObject("terms", ListWriter(items, 9))
            }
            9 -> {
                value as JsonObjectBuilder
                // Kinds 9 to 14 and 25 to 27 write one array under a dotted field name, delegating
                // to a kind that fills the array from items.
                value.putJsonArray("exterior_color.slug", ListWriter(items, 18))
            }
            10 -> {
                value as JsonObjectBuilder
                value.putJsonArray("fuel_type.slug", ListWriter(items, 19))
            }
            11 -> {
                value as JsonObjectBuilder
                value.putJsonArray("body_type.slug", ListWriter(items, 21))
            }
            12 -> {
                value as JsonObjectBuilder
                value.putJsonArray("spec.slug", ListWriter(items, 20))
            }
            13 -> {
                value as JsonObjectBuilder
                value.putJsonArray("transmission.slug", ListWriter(items, 15))
            }
            14 -> {
                value as JsonObjectBuilder
                value.putJsonArray("badges.slug.keyword", ListWriter(items, 16))
            }
            15 -> {
                value as JsonArrayBuilder
                // Each element is cast to String?, so a null element is added as JSON null while
                // any non-string element throws.
                for (s in items) {
                    value.add(s as String?)
                }
            }
            16 -> {
                value as JsonArrayBuilder
                for (s in items) {
                    value.add(s as String?)
                }
            }
            17 -> {
                value as JsonArrayBuilder
                for (s in items) {
                    // Only the second component of each pair is written; the first is dropped.
                    value.add((s as Pair<*, *>).second as String?)
                }
            }
            18 -> {
                value as JsonArrayBuilder
                for (s in items) {
                    value.add(s as String?)
                }
            }
            19 -> {
                value as JsonArrayBuilder
                for (o in items) {
                    value.add(o as String?)
                }
            }
            20 -> {
                value as JsonArrayBuilder
                for (s in items) {
                    value.add(s as String?)
                }
            }
            21 -> {
                value as JsonArrayBuilder
                for (s in items) {
                    value.add(s as String?)
                }
            }
            22 -> {
                value as JsonObjectBuilder
                value.putJsonObject("terms", ListWriter(items, 25))
            }
            23 -> {
                value as JsonObjectBuilder
                value.putJsonObject("terms", ListWriter(items, 27))
            }
            24 -> {
                value as JsonObjectBuilder
                value.putJsonObject("terms", ListWriter(items, 26))
            }
            25 -> {
                value as JsonObjectBuilder
                value.putJsonArray("variant.id", ListWriter(items, 29))
            }
            26 -> {
                value as JsonObjectBuilder
                value.putJsonArray("make.id", ListWriter(items, 28))
            }
            27 -> {
                value as JsonObjectBuilder
                value.putJsonArray("model.id", ListLambda(items, 0))
            }
            28 -> {
                value as JsonArrayBuilder
                for (o in items) {
                    // Numbers are narrowed with toInt, so a Long or Double outside the int range
                    // is truncated rather than rejected.
                    value.add((o as Number).toInt())
                }
            }
            else -> {
                // Kinds 28, 29 and any unknown kind all write items as ints, so an unexpected kind
                // falls through to this branch instead of failing.
                value as JsonArrayBuilder

                for (o in items) {
                    value.add((o as Number).toInt())
                }
            }
        }
    }
}
