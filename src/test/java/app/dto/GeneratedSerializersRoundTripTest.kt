package app.dto

import java.io.File
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Test

// The hand-kept (decompiled) class serializers of the data models: a JSON object with a distinct
// value for every element reads and writes back with each value under its own key, so an element
// decoded at another index, a constructor argument in another place or a property written under
// another name shows. Serializers that a test of their own covers are left to it, and so is the
// trigger cap rule: its unit enum lists no units to sample.
class GeneratedSerializersRoundTripTest {
    private val packages = listOf(
        "app/dto", "app/dto2", "dto", "dto/request", "app/serializers", "app/config", "app/config3", "app/navigation",
        "app/dispatch", "app/dispatch2", "app/data/model", "app/model3", "app/metrics2", "app/device/model",
        "app/inapp/frequencycapping", "service/consumer/model", "service/maintenance/model", "listing/dto",
        "home/data/model", "data/talrozo/dto", "checkout/response", "upsell/domain/model", "zy", "app/serializers/alt",
        "postad", "dynamicfield", "generatedescription", "app/postad/data", "app/auth/navigation",
        "app/listing", "app/listing/dto", "app/search/model", "location", "app/location2",
    )
    private val testedElsewhere = setOf(
        "InAppConfigSerializer", "NotificationConfigSerializer", "FrequencyCappingUserActivityPayloadSerializer",
        "ListingRouteSerializer", "AddOrEditServiceRouteSerializer", "MaintenanceLogsRouteSerializer",
        "CoordinatesDtoSerializer", "MyListingStatusSerializer", "UserDataSerializer", "LocationDtoSerializer",
        "TelvoZaRouteSerializer", "AvailableChannelSerializer", "CartDetailSerializer", "CartResponseDtoSerializer",
        "CartSerializer", "HierarchyDtoSerializer", "ListingSerializer", "DynamicFieldResponseSerializer",
        "FinanceLeadBodySerializer", "LatestNewCarResponseSerializer", "ListingCategoryResponseSerializer",
        "UsedCarPriceStatEntryDtoSerializer", "UsedCarPriceStatsResponseSerializer", "MaintenanceLogDtoSerializer", "TriggerFrequencyCapRuleSerializer", "FrequencyCappingSerializer",
        "DynamicDataSerializer", "DynamicFieldDtoSerializer", "DynamicFieldOptionDtoSerializer", "ListingImageSerializer",
        "LoginRouteSerializer", "ResetPasswordRouteSerializer", "SignUpRouteSerializer",
    )
    private val json = Json { encodeDefaults = true }
    private var next = 0

    private fun sample(d: SerialDescriptor, depth: Int): JsonElement? {
        val n = ++next
        return when {
            d.serialName == "org.json.JSONObject" || d.serialName.startsWith("kotlinx.serialization.json.JsonObject") -> JsonObject(mapOf("k$n" to JsonPrimitive(n)))
            d.serialName.startsWith("kotlinx.serialization.json.JsonArray") -> JsonArray(listOf(JsonPrimitive(n)))
            d.serialName.startsWith("kotlinx.serialization.json.Json") -> JsonPrimitive("j$n")
            d.isInline -> sample(d.getElementDescriptor(0), depth)
            else -> when (d.kind) {
                PrimitiveKind.STRING -> JsonPrimitive("v$n")
                PrimitiveKind.CHAR -> JsonPrimitive(('a' + n % 26).toString())
                PrimitiveKind.BOOLEAN -> JsonPrimitive(n % 2 == 0)
                PrimitiveKind.FLOAT, PrimitiveKind.DOUBLE -> JsonPrimitive(n % 100 + 0.5)
                is PrimitiveKind -> JsonPrimitive(n % 100)
                SerialKind.ENUM -> if (d.elementsCount == 0) null else JsonPrimitive(d.getElementName(n % d.elementsCount))
                StructureKind.OBJECT -> JsonObject(emptyMap())
                StructureKind.LIST -> sample(d.getElementDescriptor(0), depth + 1)?.let { JsonArray(listOf(it)) }
                StructureKind.MAP -> sample(d.getElementDescriptor(1), depth + 1)?.let { JsonObject(mapOf("k$n" to it)) }
                StructureKind.CLASS -> if (depth > 5) null else {
                    val fields = LinkedHashMap<String, JsonElement>()
                    for (i in 0 until d.elementsCount) {
                        val v = sample(d.getElementDescriptor(i), depth + 1)
                        if (v != null) fields[d.getElementName(i)] = v else if (!d.isElementOptional(i)) return null
                    }
                    JsonObject(fields)
                }
                is PolymorphicKind, SerialKind.CONTEXTUAL -> null
                else -> null
            }
        }
    }

    // Every key of [expected] is in [actual] with the same value (the writer may add defaults).
    private fun missing(expected: JsonElement, actual: JsonElement?, path: String): List<String> = when (expected) {
        is JsonObject -> if (actual !is JsonObject) listOf("$path: $actual") else
            expected.flatMap { (k, v) -> missing(v, actual[k], "$path.$k") }
        is JsonArray -> if (actual !is JsonArray || actual.size != expected.size) listOf("$path: $actual") else
            expected.indices.flatMap { missing(expected[it], actual[it], "$path[$it]") }
        else -> if (expected.toString() == actual?.toString()) emptyList() else listOf("$path: $expected became $actual")
    }

    private fun serializers(): List<KSerializer<*>> {
        val root = File(SpecDtoSerializer::class.java.protectionDomain.codeSource.location.toURI())
        return packages.flatMap { pkg ->
            File(root, pkg).listFiles().orEmpty().filter { it.name.endsWith(".class") && '$' !in it.name }.mapNotNull { f ->
                val cls = Class.forName(pkg.replace('/', '.') + "." + f.name.removeSuffix(".class"))
                val instance = runCatching { cls.getField("INSTANCE").get(null) }.getOrNull()
                (instance as? KSerializer<*>)?.takeIf { cls.simpleName !in testedElsewhere && it.descriptor.kind == StructureKind.CLASS }
            }
        }
    }

    // An optional element left out takes its default alone: every other element keeps its value,
    // so a default written into another field or under another element's bit shows.
    @Test
    fun aMissingOptionalElementLeavesTheOthersAlone() {
        val faults = serializers().flatMap { serializer ->
            @Suppress("UNCHECKED_CAST") val s = serializer as KSerializer<Any?>
            val input = sample(s.descriptor, 0) as? JsonObject ?: return@flatMap emptyList()
            (0 until s.descriptor.elementsCount).filter { s.descriptor.isElementOptional(it) }.flatMap { i ->
                val without = JsonObject(input - s.descriptor.getElementName(i))
                runCatching { missing(without, json.encodeToJsonElement(s, json.decodeFromJsonElement(s, without)), "") }
                    .getOrElse { listOf(it.toString()) }.map { "${s.javaClass.simpleName} without ${s.descriptor.getElementName(i)} $it" }
            }
        }
        assertEquals("", faults.joinToString("\n"))
    }

    // Only the required elements read, every optional one takes its default, and a writer that
    // leaves defaults out writes back only the required ones: the default that a reader fills in
    // is the one its writer compares with. EventSerializer fills in the time of reading, which
    // EventSerializerTest covers.
    @Test
    fun defaultsReadAreDefaultsWritten() {
        val quiet = Json { encodeDefaults = false }
        val faults = serializers().filter { it.javaClass.simpleName != "EventSerializer" }.flatMap { serializer ->
            @Suppress("UNCHECKED_CAST") val s = serializer as KSerializer<Any?>
            val input = sample(s.descriptor, 0) as? JsonObject ?: return@flatMap emptyList()
            val required = JsonObject(input.filterKeys { !s.descriptor.isElementOptional(s.descriptor.getElementIndex(it)) })
            runCatching { quiet.encodeToJsonElement(s, quiet.decodeFromJsonElement(s, required)) as JsonObject }
                .map { out -> (out.keys - required.keys).map { "${s.javaClass.simpleName} wrote $it=${out[it]}" } }
                .getOrElse { listOf("${s.javaClass.simpleName} $it") }
        }
        assertEquals("", faults.joinToString("\n"))
    }

    @Test
    fun everyElementComesBackUnderItsOwnKey() {
        val serializers = serializers()
        val faults = serializers.flatMap { serializer ->
            @Suppress("UNCHECKED_CAST") val s = serializer as KSerializer<Any?>
            val input = sample(s.descriptor, 0) ?: return@flatMap listOf("${s.javaClass.name}: no sample")
            runCatching { missing(input, json.encodeToJsonElement(s, json.decodeFromJsonElement(s, input)), "") }
                .getOrElse { listOf(it.toString()) }.map { "${s.javaClass.simpleName} $it" }
        }
        assertEquals(true, serializers.size > 100)
        assertEquals("", faults.joinToString("\n"))
    }
}
