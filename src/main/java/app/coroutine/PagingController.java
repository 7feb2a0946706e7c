package app.coroutine;

import app.search.TaskRunner;

import kotlin.Unit;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import kotlin.collections.ArrayDeque;

import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.concurrent.CancellationException;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Runs page loads one at a time through a queue; the queued flags are checked in a fixed order and
 * the first one set picks the loader.
 */
public final class PagingController {

    // Page numbers for each load type, set back to 1 on reset
    public int defaultPage;
    /**
     * Every page counter starts at 1 and reset puts it back to 1.
     */
    public int initialPage;
    public int loadingPage;
    public int errorPage;
    public int emptyPage;
    public int appendPage;
    public int prependPage;
    public int refreshPage;

    // Flags choosing which loader is enqueued; the default loader is used when none is set
    public boolean initialQueued;
    public boolean loadingQueued;
    public boolean errorQueued;
    public boolean emptyQueued;
    public boolean appendQueued;
    public boolean prependQueued;
    public boolean refreshQueued;

    // Flag indicating whether a load operation is currently in progress
    public boolean loading;

    // Optional action given to create
    public Function2 onRetryAction;

    // Flag indicating whether a refresh operation is in progress
    public boolean isRefreshing;

    // Observable loading state of the controller
    public final LoadingState state;

    // Function for loading default data
    public Function1 defaultLoader;

    // Function for loading initial data (can be null)
    public Function1 initialLoader;

    // Function for loading data when in loading state (can be null)
    public Function1 loadingLoader;

    // Function for loading data when in error state (can be null)
    public Function1 errorLoader;

    // Function for loading data when in empty state (can be null)
    public Function1 emptyLoader;

    // Function for appending data to the list (can be null)
    public Function1 appendLoader;

    // Function for prepending data to the list (can be null)
    public Function1 prependLoader;

    // Function for refreshing data (can be null)
    public Function1 refreshLoader;

    // Queue of page providers, taken one at a time
    public final ArrayDeque loaderQueue;

    // Scope in which the load coroutines are launched
    public final CoroutineScope config;

    /**
     * Only created empty here; nothing shown adds to or reads it.
     */
    public final ArrayList pendingLoaders;

    // Job of the last launched load, cancelled on reset
    public Job loadJob;

    public PagingController(final CoroutineScope config) {
        this.config = config;
        this.pendingLoaders = new ArrayList();
        this.refreshPage = 1;
        this.prependPage = 1;
        this.appendPage = 1;
        this.emptyPage = 1;
        this.errorPage = 1;
        this.loadingPage = 1;
        this.initialPage = 1;
        this.defaultPage = 1;
        this.state = new LoadingState();
        this.loaderQueue = new ArrayDeque();
    }

    /**
     * Sets up the controller with the given loaders and resets it.
     * Unless bit 512 of the mask is set, the first load is enqueued.
     *
     * @param onInit      Default loader function that loads pages of data
     * @param onRefresh   Optional loader for refresh operations
     * @param onAppend    Optional loader for loading more content at the end of list
     * @param defaultMask Bits marking the arguments that take their default value
     * @return the controller's loading state
     */
    public static LoadingState create(
        PagingController $this$create,
        Function1 onRefresh,
        Function1 onPrepend,
        Function1 onAppend,
        Function1 onEmpty,
        Function1 onError,
        Function1 onLoading,
        Function1 onInitial,
        Function2 onRetry,
        boolean reset,
        Function1 onInit,
        int defaultMask
    ) {
        // Bits 2 to 256 of defaultMask each force one optional loader to null, so a caller that
        // sets the bit loses what it passed for that loader.
        if ((defaultMask & 2) != 0) onRefresh = null;
        if ((defaultMask & 4) != 0) onPrepend = null;
        if ((defaultMask & 8) != 0) onAppend = null;
        if ((defaultMask & 16) != 0) onEmpty = null;
        if ((defaultMask & 32) != 0) onError = null;
        if ((defaultMask & 64) != 0) onLoading = null;
        if ((defaultMask & 128) != 0) onInitial = null;
        if ((defaultMask & 256) != 0) onRetry = null;
        // Bit 512 set means create does not enqueue the first load.
        final boolean enqueue = ((defaultMask & 512) != 0) ? false : true;
        // Bit 1024 forces reset to true, which puts the state back to INIT instead of REFRESHING.
        if ((defaultMask & 1024) != 0) reset = true;
        // onInit is never masked; if it is null and no queued flag is set, enqueueLoader adds
        // nothing.
        $this$create.defaultLoader = onInit;
        $this$create.refreshLoader = onRefresh;
        $this$create.prependLoader = onPrepend;
        $this$create.appendLoader = onAppend;
        $this$create.emptyLoader = onEmpty;
        $this$create.errorLoader = onError;
        $this$create.loadingLoader = onLoading;
        $this$create.initialLoader = onInitial;
        $this$create.onRetryAction = onRetry;
        // Reset controller state and pagination to initial values
        $this$create.reset(reset);
        // Start loading the first page
        if (enqueue) {
            // Runs after reset so the queue is empty and all pages are 1 when the first provider
            // is added.
            $this$create.enqueueLoader();
        }
        // The caller gets the state, not the controller.
        return $this$create.state;
    }

    /**
     * Takes the next page provider from the queue and collects its stream.
     */
    public static Object drainQueue(PagingController $this$drainQueue, Continuation $completion) {
        // Takes at most one provider per call; an empty queue or a provider returning null gives
        // VoidResult without loading.
        ArrayDeque loaderQueue = $this$drainQueue.loaderQueue;
        Function0 provider;
        if (loaderQueue.isEmpty()) {
            provider = null;
        } else {
            provider = (Function0) loaderQueue.removeFirst();
        }
        Flow flow =
            (provider != null) ? (Flow) provider.invoke() : null;
        if (flow != null) {
            // The 1 selects this collector's behaviour inside TaskRunner.
            final TaskRunner collector = new TaskRunner($this$drainQueue, 1);
            Object result =
                flow.collect(collector, $completion);
            // The suspended marker must be returned unchanged so the coroutine machinery resumes
            // the call later.
            if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return result;
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Cancels the running job before clearing the queue and loading flag, so a load still running
     * cannot rely on that queue state afterwards.
     */
    public final void reset(boolean isRetry) {
        // Cancel any ongoing load job
        Job job = this.loadJob;
        if (job != null) {
            // Cancel is asked for, not awaited; the job may still finish its current step.
            job.cancel((CancellationException) null);
        }
        // Clear loader queue
        this.loaderQueue.clear();
        // Clear the in-progress flag
        this.loading = false;

        // Reset all queued loaders and load page numbers
        this.refreshQueued = false;
        this.prependQueued = false;
        this.appendQueued = false;
        this.emptyQueued = false;
        this.errorQueued = false;
        this.loadingQueued = false;
        this.initialQueued = false;
        this.defaultPage = 1;
        this.refreshPage = 1;
        this.appendPage = 1;
        this.emptyPage = 1;
        this.errorPage = 1;
        this.loadingPage = 1;
        this.initialPage = 1;
        this.prependPage = 1;
        // The list is made visible again on every reset.
        this.state.visible.setValue(Boolean.TRUE);

        // true returns to INIT and clears the mutex; false keeps data and shows REFRESHING.
        if (isRetry) {
            // Reset refresh flag
            this.isRefreshing = false;
            // Back to the initial state
            this.state.uiState.setValue(LoadStatus.INIT);
            this.state.mutex.clear();
        } else {
            // Set refresh flag
            this.isRefreshing = true;
            // Update loading state to REFRESHING
            this.state.uiState.setValue(LoadStatus.REFRESHING);
        }
    }

    /**
     * Only the first set flag counts, in this order: refresh, prepend, append, empty, error,
     * loading, initial, then default. If the chosen loader is null the method returns without
     * falling back to the next one.
     */
    public final void enqueueLoader() {
        if (refreshQueued) {
            // Enqueue the selected loader
            Function1 selectedLoader = refreshLoader;
            // A missing loader here enqueues nothing and leaves loading unchanged.
            if (selectedLoader == null) return;
            loaderQueue.addLast(new PageProvider(selectedLoader, this, 0));
            // Start loading if not already loading
            if (!loading) {
                // Once loading is true, later calls only add to the queue, and the running job has
                // to take the new entry.
                startLoading();
            }
        } else if (prependQueued) {
            // Enqueue the selected loader
            Function1 selectedLoader = prependLoader;
            if (selectedLoader == null) return;
            loaderQueue.addLast(new PageProvider(selectedLoader, this, 1));
            // Start loading if not already loading
            if (!loading) {
                startLoading();
            }
        } else if (appendQueued) {
            // Enqueue the selected loader
            Function1 selectedLoader = appendLoader;
            if (selectedLoader == null) return;
            loaderQueue.addLast(new PageProvider(selectedLoader, this, 2));
            // Start loading if not already loading
            if (!loading) {
                startLoading();
            }
        } else if (emptyQueued) {
            // Enqueue the selected loader
            Function1 selectedLoader = emptyLoader;
            if (selectedLoader == null) return;
            loaderQueue.addLast(new PageProvider(selectedLoader, this, 3));
            // Start loading if not already loading
            if (!loading) {
                startLoading();
            }
        } else if (errorQueued) {
            // Enqueue the selected loader
            Function1 selectedLoader = errorLoader;
            if (selectedLoader == null) return;
            loaderQueue.addLast(new PageProvider(selectedLoader, this, 4));
            // Start loading if not already loading
            if (!loading) {
                startLoading();
            }
        } else if (loadingQueued) {
            // Enqueue the selected loader
            Function1 selectedLoader = loadingLoader;
            if (selectedLoader == null) return;
            loaderQueue.addLast(new PageProvider(selectedLoader, this, 5));
            // Start loading if not already loading
            if (!loading) {
                startLoading();
            }
        } else if (initialQueued) {
            // Enqueue the selected loader
            Function1 selectedLoader = initialLoader;
            if (selectedLoader == null) return;
            loaderQueue.addLast(new PageProvider(selectedLoader, this, 6));
            // Start loading if not already loading
            if (!loading) {
                startLoading();
            }
        } else {
            // Enqueue the selected loader
            Function1 selectedLoader = defaultLoader;
            if (selectedLoader == null) return;
            loaderQueue.addLast(new PageProvider(selectedLoader, this, 7));
            // Start loading if not already loading
            if (!loading) {
                startLoading();
            }
        }
    }

    /**
     * Launches the loading coroutine in the controller's scope.
     */
    public final void startLoading() {
        // Set before launch, so a call to enqueueLoader made during launch does not start a second
        // job.
        loading = true;
        CoroutineTask launcher = new CoroutineTask(
            this,
            0
        );
        // The previous loadJob reference is overwritten, so reset can only cancel the most recent
        // job.
        loadJob = BuildersKt.launch(
            config,
            EmptyCoroutineContext.INSTANCE,
            CoroutineStart.DEFAULT,
            launcher
        );
    }
}
