package feedback;

import androidx.lifecycle.ViewModel;

import feedback2.FeedbackRepository;

import kotlinx.coroutines.Job;

import kotlinx.coroutines.flow.FlowKt;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlinx.coroutines.flow.StateFlow;

import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Holds the feedback UI state and a boolean flag, each as a mutable flow plus a read-only StateFlow
 * view of it.
 */
public final class CheckoutViewModel extends ViewModel {

    public final FeedbackRepository repository;

    public final MutableStateFlow mutableState;

    public final StateFlow state;

    public final MutableStateFlow mutableFlag;

    public final StateFlow flag;

    public Job job;

    public String text;

    /**
     * Both flows start at default values: a new FeedbackUiState and false, with text empty and job
     * null.
     */
    public CheckoutViewModel(FeedbackRepository repository) {
        this.repository = repository;
        MutableStateFlow mutableStateFlow = StateFlowKt.MutableStateFlow(new FeedbackUiState());
        this.mutableState = mutableStateFlow;
        this.state = FlowKt.asStateFlow(mutableStateFlow);
        MutableStateFlow mutableFlagFlow = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.mutableFlag = mutableFlagFlow;
        this.flag = FlowKt.asStateFlow(mutableFlagFlow);
        this.text = "";
    }
}
