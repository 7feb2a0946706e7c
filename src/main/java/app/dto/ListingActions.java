package app.dto;

public interface ListingActions {
    /**
     * A suspending load where continuation carries the caller's coroutine state.
     */
    Object load(ry.n_2 continuation);

    void dismiss();

    String getTitle();

    boolean isLoading();

    Integer getSelectedIndex();

    kotlinx.coroutines.flow.Flow getState();

    boolean isEditable();

    kotlinx.coroutines.flow.Flow getEvents();

    String getSubtitle();

    kotlinx.coroutines.flow.Flow getOptions();

    PostAdStep getStep();
}
