/*
 * Fetches feature names for a category and generation, then feeds them into the form's "features"
 * field.
 */
package app.postad

import androidx.lifecycle.viewModelScope
import form.event.OnFeatureSelectionChanged
import app.result.Result
import app.result.Success
import kotlinx.coroutines.launch

// fetchFeatures helper
fun PostAdFormViewModel.fetchFeatures(categoryId: Int, generationId: Int) {
    viewModelScope.launch {
        val result = postAdRepository.fetchFeatureNames(categoryId, generationId)
        // Any result that is not Success is dropped silently, so the field keeps its current
        // value.
        if(result is Success) {
            handleIntent(OnFeatureSelectionChanged("features", result.data))
        }
    }
}
