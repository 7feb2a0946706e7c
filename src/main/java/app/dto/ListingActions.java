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

    iv.i_2 getState();

    boolean isEditable();

    iv.i_2 getEvents();

    String getSubtitle();

    iv.i_2 getOptions();

    PostAdStep getStep();
}
