package app.form.ui

import form.event.OnNumberInput
import form.event.OnParentStateChanged
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class NumberInputUiModelTest {
    private val km = NumberInputUiModel(
        lblText = "Kilometers", placeHolderText = "0", isMandatory = true, isEnabled = true,
        errorMessageText = null, charLimit = 7, selectedValue = null, inputUnitText = "km",
        minValue = null, maxValue = null, triggerRegex = "used|imported", formKey = "km",
        isShowable = false, childFieldKeys = emptyList(),
    )

    @Test
    fun showsForAMatchingParentAndNeedsAPositiveValue() {
        val shown = km.reduce(OnParentStateChanged("Used", "km")) as NumberInputUiModel
        assertTrue(shown.isShowable)
        assertFalse((shown.reduce(OnParentStateChanged("new", "km")) as NumberInputUiModel).isShowable)

        assertFalse(shown.isValid())
        val typed = shown.reduce(OnNumberInput(12000L, "km")) as NumberInputUiModel
        assertEquals(12000L, typed.selectedValue)
        assertTrue(typed.isValid())
        assertFalse(typed.copy(minValue = 1, maxValue = 10000).isValid())
    }
}
