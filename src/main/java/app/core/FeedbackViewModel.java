package app.core;

import androidx.lifecycle.b1;
import app.search.FlowIndexSwitch;
import app.settings.SettingsRepository;

/**
 * Exposes a StateFlow of a boolean combined from the repository's two flows.
 */
public final class FeedbackViewModel extends b1 {
    public final iv.p0_2 uiState;

    public FeedbackViewModel(SettingsRepository settingsRepository) {
        FlowIndexSwitch flowIndexSwitch = (FlowIndexSwitch) settingsRepository.primaryFlow;
        FlowIndexSwitch flowIndexSwitch2 = (FlowIndexSwitch) settingsRepository.secondaryFlow;
        ToggleCombineLambda toggleCombineLambda = new ToggleCombineLambda(3, 0, null);
        // Starts FALSE and keeps the upstream alive for 5000 ms after the last subscriber leaves,
        // so brief configuration changes do not restart collection. It is scoped to this
        // ViewModel.
        this.uiState = iv.n_2.u(new uz.r_2(flowIndexSwitch, flowIndexSwitch2, toggleCombineLambda), androidx.lifecycle.u0_2.h(this), iv.w0_2.a(2, 5000L), Boolean.FALSE);
    }
}
