package feedback;

import androidx.lifecycle.ViewModel;

import data.FeedbackRepository;

import fv.u1_2;

import app.flow.f1_2;

import app.flow.p0_2;

/**
 * Holds the feedback UI state and a boolean flag, each as a mutable flow plus a p0_2 wrapper built
 * on it.
 */
public final class CheckoutViewModel extends ViewModel {

    public final FeedbackRepository repository;

    public final f1_2 mutableState;

    public final p0_2 state;

    public final f1_2 mutableFlag;

    public final p0_2 flag;

    public u1_2 job;

    public String text;

    /**
     * Both flows start at default values: a new FeedbackUiState and false, with text empty and job
     * null.
     */
    public CheckoutViewModel(FeedbackRepository repository) {
        this.repository = repository;
        f1_2 mutableStateFlow = iv.n_2.b(new FeedbackUiState());
        this.mutableState = mutableStateFlow;
        this.state = new p0_2(mutableStateFlow);
        f1_2 mutableFlagFlow = iv.n_2.b(Boolean.FALSE);
        this.mutableFlag = mutableFlagFlow;
        this.flag = new p0_2(mutableFlagFlow);
        this.text = "";
    }
}
