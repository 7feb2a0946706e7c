package app.form.ui

import form.event.OnColorSelected
import form.event.OnCustomColorSelected
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import postad.DynamicFieldOption

// The sell form's colour field: a pick beyond the first eight chips moves to the eighth place; a
// custom colour renames the empty-hex "other" chip, moves it there and selects it; a later plain
// pick turns that chip back into "other" at the end of the list.
class ColorSelectionUiModelTest {
    private fun option(label: String, hex: String) = DynamicFieldOption(null, label, null, null, hex, label.lowercase(), null, label.lowercase(), null)

    private val colours = listOf("White", "Black", "Red", "Blue", "Green", "Silver", "Grey", "Gold", "Brown", "Beige")
        .map { option(it, "#$it") } + option("Other", "").copy(value = "other")
    private val field = ColorSelectionUiModel("Colour", true, false, true, null, colours, null, "color", true, "", emptyList())

    private fun ColorSelectionUiModel.labels() = options.map { it.value }

    @Test
    fun picksAndCustomColoursKeepTheirChipsInTheFirstEightPlaces() {
        val beige = field.reduce(OnColorSelected("color", colours[9])) as ColorSelectionUiModel
        assertEquals(listOf("white", "black", "red", "blue", "green", "silver", "grey", "beige", "gold", "brown", "other"), beige.labels())
        assertEquals("beige", beige.selectedValue?.value)

        val custom = field.copy(errorMessageText = app.dto.UiText.DynamicString("required"))
            .reduce(OnCustomColorSelected("color", "Turquoise")) as ColorSelectionUiModel
        assertEquals(listOf("white", "black", "red", "blue", "green", "silver", "grey", "Turquoise", "gold", "brown", "beige"), custom.labels())
        assertEquals(listOf("Turquoise", "Turquoise"), listOf(custom.selectedValue?.value, custom.selectedValue?.valueL1))
        assertNull(custom.errorMessageText)

        val red = custom.reduce(OnColorSelected("color", colours[2])) as ColorSelectionUiModel
        assertEquals(listOf("white", "black", "red", "blue", "green", "silver", "grey", "gold", "brown", "beige", "other"), red.labels())
        assertEquals("red", red.selectedValue?.value)
    }
}
