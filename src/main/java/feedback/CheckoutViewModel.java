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

    public final MutableStateFlow<FeedbackUiState> mutableState;

    public final StateFlow<FeedbackUiState> state;

    public final MutableStateFlow<Boolean> mutableFlag;

    public final StateFlow<Boolean> flag;

    public Job job;

    public String text;

    /**
     * Both flows start at default values: a new FeedbackUiState and false, with text empty and job
     * null.
     */
    public CheckoutViewModel(FeedbackRepository repository) {
        this.repository = repository;
        MutableStateFlow<FeedbackUiState> mutableStateFlow = StateFlowKt.MutableStateFlow(new FeedbackUiState());
        this.mutableState = mutableStateFlow;
        this.state = FlowKt.asStateFlow(mutableStateFlow);
        MutableStateFlow<Boolean> mutableFlagFlow = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.mutableFlag = mutableFlagFlow;
        this.flag = FlowKt.asStateFlow(mutableFlagFlow);
        this.text = "";
    }

    /**
     * A star rating picks the next page: 3 or less asks what went wrong, 4 asks for a comment and
     * 5 thanks and offers the store rating. What an earlier rating brought (issue, comment,
     * errors) is dropped.
     */
    public final void onRatingSelected(int rating) {
        FeedbackStep step = rating <= 3 ? StepPhotoStep.INSTANCE : rating == 4 ? new Comment(null, true) : StepLocationStep.INSTANCE;
        StateFlowKt.update(mutableState, it -> new FeedbackUiState(step, rating, null, "", null, it.isSubmitting(), null));
    }

    /** The issue picked on the issue page: the comment page follows, headed by its title. */
    public final void onIssueSelected(IssueType issueType, String title) {
        StateFlowKt.update(mutableState, it -> new FeedbackUiState(new Comment(title, false), it.getRating(), issueType, it.getComment(), it.getCommentError(), it.isSubmitting(), it.getSubmitError()));
    }

    /** The comment as typed; typing clears the comment's error. */
    public final void onCommentChanged(String comment) {
        StateFlowKt.update(mutableState, it -> new FeedbackUiState(it.getStep(), it.getRating(), it.getSelectedIssueType(), comment, null, it.isSubmitting(), it.getSubmitError()));
    }

    /** Closes the sheet; the next one starts again at the rating page. */
    public final void onDismiss() {
        mutableFlag.setValue(Boolean.FALSE);
        mutableState.setValue(new FeedbackUiState());
    }

    /** The review's thank-you page was left: the sheet closes. */
    public final void onContinueJourney() {
        onDismiss();
    }

    /** The submit error was shown: it is cleared. */
    public final void onErrorShown() {
        StateFlowKt.update(mutableState, it -> new FeedbackUiState(it.getStep(), it.getRating(), it.getSelectedIssueType(), it.getComment(), it.getCommentError(), it.isSubmitting(), null));
    }
}
