/*
 * Decodes DynamicFieldDto from JSON in two cases. A full form field, with its snake_case keys, its
 * option list and a nested "tree" object, is read into subTree. A payload holding only an id shows
 * which absent members default to empty values rather than null.
 */
package dynamicfield

import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

// Depends on dynamicfield/DynamicFieldDtoSerializer.kt and DynamicFieldOptionDtoSerializer.kt.
class DynamicFieldDtoSerializerTest {
    private val json = Json { ignoreUnknownKeys = true; coerceInputValues = true }

    @Test
    fun formFieldDecodesWithOptionsAndSubTree() {
        // The "tree" key lands in subTree, and its children list keeps the nested field's
        // key_name.
        val field = json.decodeFromString<DynamicFieldDto>(
            """{"id":4,"label":"Fuel","label_l1":"الوقود","key_name":"fuel_type","ui_type":"dropdown",
               "is_required":true,"max_length":20,"slug":"fuel",
               "dynamic_field_options":[{"color_code":null,"dynamic_section":null,"id":1,"key_name":"fuel_type",
                 "label":"Petrol","label_l1":"بنزين","slug":"petrol","value":"petrol","value_l1":"بنزين"}],
               "tree":{"id":9,"key_name":"fuel_type","children":[{"id":10,"key_name":"engine"}]}}"""
        )
        assertEquals("fuel_type", field.keyName)
        assertEquals(true, field.isRequired)
        assertEquals(20, field.maxLength)
        assertEquals("petrol", field.dynamicFieldOptions.single().slug)
        assertEquals("engine", field.subTree!!.children!!.single().keyName)
        // min_length is absent from the payload, so the property keeps its null default.
        assertNull(field.minLength)
    }

    @Test
    fun absentSectionAndOptionsBecomeEmptyNotNull() {
        // Only the id is given, so each other member falls back to its default.
        val field = json.decodeFromString<DynamicFieldDto>("""{"id":4}""")
        // The default section is compared by value against a default-built DynamicSectionDto, so
        // it is an empty object, not null.
        assertEquals(DynamicSectionDto(), field.dynamicSection)
        assertEquals(emptyList<DynamicFieldOptionDto>(), field.dynamicFieldOptions)
        assertNull(field.subTree)
    }
}
