package app.coroutine;

import kotlin.collections.SetsKt;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import java.util.Set;

import kotlin.collections.CollectionsKt;

import androidx.compose.runtime.snapshots.SnapshotStateList;

/**
 * Holds the observable status of a PagingController plus sets grouping LoadStatus values.
 */
public final class LoadingState {

    /**
     * States where the controller is actively loading data or is in refreshing
     * state.
     */
    public static final Set loadingStates = SetsKt.setOf(
        new LoadStatus[]{
            LoadStatus.LOADING,
            LoadStatus.LOADING_MORE,
            LoadStatus.REFRESHING
        }
    );

    /**
     * States where loading gave no result or failed.
     */
    public static final Set errorStates = SetsKt.setOf(
        new LoadStatus[]{
            LoadStatus.NO_RESULT,
            LoadStatus.ERROR_NO_INTERNET,
            LoadStatus.ERROR_SERVER
        }
    );

    /**
     * Cleared by PagingController.reset when it is called with isRetry true.
     */
    public final SnapshotStateList mutex = new SnapshotStateList();

    /**
     * Starts at INIT; read through getUiState as a LoadStatus.
     */
    public final MutableState uiState = SnapshotStateKt.mutableStateOf(LoadStatus.INIT, SnapshotStateKt.structuralEqualityPolicy());

    public final MutableState visible = SnapshotStateKt.mutableStateOf(true, SnapshotStateKt.structuralEqualityPolicy());

    /**
     * States where the controller has finished loading data either successfully
     * or with an error: the error states plus COMPLETE and LOADING_MORE_ERROR.
     */
    public static final Set finalStates =
        CollectionsKt.union(LoadingState.errorStates,
            SetsKt.setOf(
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
