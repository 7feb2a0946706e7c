package app.coroutine;

import structures.InAppMessage;

import app.functions.convert.BooleanState;
import uiruntime.RuntimeHelpers;

import java.util.LinkedHashSet;
import java.util.Set;

import focus.FocusHelper;

import bundle.BundleHolder;

/**
 * Holds the observable status of a PagingController plus sets grouping LoadStatus values.
 */
public final class LoadingState {

    /**
     * States where the controller is actively loading data or is in refreshing
     * state.
     */
    public static final Set loadingStates = InAppMessage.setOf(
        new LoadStatus[]{
            LoadStatus.LOADING,
            LoadStatus.LOADING_MORE,
            LoadStatus.REFRESHING
        }
    );

    /**
     * States where loading gave no result or failed.
     */
    public static final Set errorStates = InAppMessage.setOf(
        new LoadStatus[]{
            LoadStatus.NO_RESULT,
            LoadStatus.ERROR_NO_INTERNET,
            LoadStatus.ERROR_SERVER
        }
    );

    /**
     * Cleared by PagingController.reset when it is called with isRetry true.
     */
    public final BundleHolder mutex = new BundleHolder();

    /**
     * Starts at INIT; read through getUiState as a LoadStatus.
     */
    public final BooleanState uiState = RuntimeHelpers.mutableStateOf(LoadStatus.INIT);

    public final BooleanState visible = RuntimeHelpers.mutableStateOf(true);

    /**
     * States where the controller has finished loading data either successfully
     * or with an error: the error states plus COMPLETE and LOADING_MORE_ERROR.
     */
    public static final LinkedHashSet finalStates =
        FocusHelper.union(LoadingState.errorStates,
            InAppMessage.setOf(
                new LoadStatus[]{
                    LoadStatus.COMPLETE,
                    LoadStatus.LOADING_MORE_ERROR
                }
            )
        );

    public final LoadStatus getUiState() {
        return (LoadStatus) uiState.getValue();
    }
}
