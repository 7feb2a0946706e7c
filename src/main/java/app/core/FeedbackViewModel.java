/*
 * Holds a Boolean StateFlow that is true only while the repository's primary flow holds true and
 * its secondary flow holds false. Both are combined through mode 0 of ToggleCombineLambda. For
 * example, primary true with secondary true yields false.
 */
package app.core;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;
import app.search.FlowIndexSwitch;
import app.settings.SettingsRepository;

public final class FeedbackViewModel extends ViewModel {
    public final StateFlow uiState;

    public FeedbackViewModel(SettingsRepository settingsRepository) {
        FlowIndexSwitch flowIndexSwitch = (FlowIndexSwitch) settingsRepository.primaryFlow;
        FlowIndexSwitch flowIndexSwitch2 = (FlowIndexSwitch) settingsRepository.secondaryFlow;
        ToggleCombineLambda toggleCombineLambda = new ToggleCombineLambda(3, 0, null);
        // The initial value is false until both flows have emitted. Upstream stays collected for
        // 5000 ms after the last subscriber leaves, and the cached value never expires.
        this.uiState = FlowKt.stateIn(FlowKt.combine(flowIndexSwitch, flowIndexSwitch2, toggleCombineLambda), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), Boolean.FALSE);
    }
}
