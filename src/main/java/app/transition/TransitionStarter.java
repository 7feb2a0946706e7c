/*
 * Starts a pending transition on a scene root at the first pre-draw after a change, and tears it
 * down if the root detaches first. onPreDraw registers the transition in TransitionManager's
 * per-thread running map, captures values, pairs start and end TransitionValues per view, cancels
 * older animators that the new values supersede, then creates animators and either runs them or
 * prepares seeking. Both callbacks start by removing this listener from the root, so only the
 * first to fire does the work, and membership in TransitionManager.pendingScenes decides whether
 * onPreDraw still has anything to start.
 */
package app.transition;

import android.animation.Animator;
import android.os.Build;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowId;

import java.util.ArrayList;

import app.session.TransitionValuesMaps;
import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import androidx.collection.SimpleArrayMap;

public final class TransitionStarter implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {
    /**
     * transition and sceneRoot must both be set before this listener is added to the root, since
     * both callbacks dereference them without checks.
     */
    public Transition transition;
    public ViewGroup sceneRoot;

    @Override
    public final boolean onPreDraw() {
        Transition transition = this.transition;
        ViewGroup sceneRoot = this.sceneRoot;
        // Removing both listeners first makes this a one-shot start: a later frame or a detach
        // does not come back here.
        sceneRoot.getViewTreeObserver().removeOnPreDrawListener(this);
        sceneRoot.removeOnAttachStateChangeListener(this);
        // If the root is no longer pending, for example because onViewDetachedFromWindow removed
        // it, nothing is started and drawing proceeds.
        if (!TransitionManager.pendingScenes.remove(sceneRoot)) {
            return true;
        }
        ArrayMap runningTransitions = TransitionManager.getRunningTransitions();
        ArrayList currentTransitions = (ArrayList) runningTransitions.get(sceneRoot);
        // The snapshot is taken before the new transition is added, so only the older transitions
        // are resumed below.
        ArrayList previousRunningTransitions = null;
        if (currentTransitions == null) {
            currentTransitions = new ArrayList();
            runningTransitions.put(sceneRoot, currentTransitions);
        } else if (currentTransitions.size() > 0) {
            previousRunningTransitions = new ArrayList(currentTransitions);
        }
        currentTransitions.add(transition);
        transition.addListener(new TransitionCancelListener(this, runningTransitions));
        // Capture happens now, at pre-draw, after the scene change has been laid out but before it
        // is drawn.
        transition.captureValues(sceneRoot, false);
        if (previousRunningTransitions != null) {
            int previousCount = previousRunningTransitions.size();
            for (int i = 0; i < previousCount; i++) {
                Transition previousTransition = (Transition) previousRunningTransitions.get(i);
                // Resumes the transitions that changeScene paused on this root.
                previousTransition.resume(sceneRoot);
            }
        }
        // startValuesList and endValuesList are parallel lists: index k of each holds the two
        // sides of one view pair, with null for a missing side.
        transition.startValuesList = new ArrayList();
        transition.endValuesList = new ArrayList();

        final TransitionValuesMaps startValues = transition.startValues;
        final TransitionValuesMaps endValues = transition.endValues;
        // These copies are pools of still-unmatched values keyed by view; each match removes the
        // pair from both, so a view is paired at most once across all passes.
        final SimpleArrayMap unmatchedStartValues = new ArrayMap((ArrayMap) startValues.viewValues);
        final SimpleArrayMap unmatchedEndValues = new ArrayMap((ArrayMap) endValues.viewValues);

        // Match codes: 1 by view instance, 2 by transition name, 3 by view id, 4 by item id.
        for (int i = 0; i < transition.matchOrder.length; i++) {
            // Passes run in matchOrder, so earlier codes win, and codes other than 1 to 4 are
            // skipped. With order {3, 1}, a start view with id 7 and a different end view with id
            // 7 are paired in the id pass, and the instance pass never sees either.
            switch (transition.matchOrder[i]) {
                case 3:
                    // Id pass: for each start view, the end view with the same id is looked up;
                    // both must be valid targets and both values still in the pools.
                    final SparseArray startIdValues = (SparseArray) startValues.idValues;
                    final SparseArray endIdValues = (SparseArray) endValues.idValues;
                    final int startIdsSize = startIdValues.size();
                    for (int j = 0; j < startIdsSize; j++) {
                        final View startView = (View) startIdValues.valueAt(j);
                        if (startView != null && transition.isValidTarget(startView)) {
                            final View endView = (View) endIdValues.get(startIdValues.keyAt(j));
                            if (endView != null && transition.isValidTarget(endView)) {
                                final TransitionValues startValue = (TransitionValues) unmatchedStartValues.get(startView);
                                final TransitionValues endValue = (TransitionValues) unmatchedEndValues.get(endView);
                                if (startValue != null && endValue != null) {
                                    transition.startValuesList.add(startValue);
                                    transition.endValuesList.add(endValue);
                                    unmatchedStartValues.remove(startView);
                                    unmatchedEndValues.remove(endView);
                                }
                            }
                        }
                    }
                    break;
                case 4:
                    // Item-id pass, same rule keyed by long item ids.
                    final LongSparseArray startItemIdValues = (LongSparseArray) startValues.itemIdValues;
                    final LongSparseArray endItemIdValues = (LongSparseArray) endValues.itemIdValues;
                    final int startItemIdsSize = startItemIdValues.size();
                    for (int j = 0; j < startItemIdsSize; j++) {
                        final View startView = (View) startItemIdValues.valueAt(j);
                        if (startView != null && transition.isValidTarget(startView)) {
                            final View endView = (View) endItemIdValues.get(startItemIdValues.keyAt(j));
                            if (endView != null && transition.isValidTarget(endView)) {
                                final TransitionValues startValue = (TransitionValues) unmatchedStartValues.get(startView);
                                final TransitionValues endValue = (TransitionValues) unmatchedEndValues.get(endView);
                                if (startValue != null && endValue != null) {
                                    transition.startValuesList.add(startValue);
                                    transition.endValuesList.add(endValue);
                                    unmatchedStartValues.remove(startView);
                                    unmatchedEndValues.remove(endView);
                                }
                            }
                        }
                    }
                    break;
                case 2:
                    // Transition-name pass, same rule keyed by name strings.
                    final SimpleArrayMap startNameValues = (ArrayMap) startValues.nameValues;
                    final SimpleArrayMap endNameValues = (ArrayMap) endValues.nameValues;
                    for (int j = 0, startNameSize = startNameValues.size; j < startNameSize; j++) {
                        final View startView = (View) startNameValues.valueAt(j);
                        if (startView != null && transition.isValidTarget(startView)) {
                            final View endView = (View) endNameValues.get((String) startNameValues.keyAt(j));
                            if (endView != null && transition.isValidTarget(endView)) {
                                final TransitionValues startValue = (TransitionValues) unmatchedStartValues.get(startView);
                                final TransitionValues endValue = (TransitionValues) unmatchedEndValues.get(endView);
                                if (startValue != null && endValue != null) {
                                    transition.startValuesList.add(startValue);
                                    transition.endValuesList.add(endValue);
                                    unmatchedStartValues.remove(startView);
                                    unmatchedEndValues.remove(endView);
                                }
                            }
                        }
                    }
                    break;
                case 1:
                    // Instance pass walks backwards because removeAt(j) shrinks the map; indices
                    // below j stay valid.
                    for (int j = unmatchedStartValues.size - 1; j >= 0; j--) {
                        final View startView = (View) unmatchedStartValues.keyAt(j);
                        if (startView != null && transition.isValidTarget(startView)) {
                            final TransitionValues endValue = (TransitionValues) unmatchedEndValues.remove(startView);
                            if (endValue != null && transition.isValidTarget(endValue.view)) {
                                final TransitionValues startValue = (TransitionValues) unmatchedStartValues.removeAt(j);
                                transition.startValuesList.add(startValue);
                                transition.endValuesList.add(endValue);
                            }
                        }
                    }
                    break;
            }
        }
        // Leftover start values get a null end, for views with no match after the change.
        for (int j = 0; j < unmatchedStartValues.size; j++) {
            final TransitionValues startValue = (TransitionValues) unmatchedStartValues.valueAt(j);
            if (transition.isValidTarget(startValue.view)) {
                transition.startValuesList.add(startValue);
                transition.endValuesList.add(null);
            }
        }
        // Leftover end values get a null start, for views with no match before the change.
        for (int j = 0; j < unmatchedEndValues.size; j++) {
            final TransitionValues endValue = (TransitionValues) unmatchedEndValues.valueAt(j);
            if (transition.isValidTarget(endValue.view)) {
                transition.endValuesList.add(endValue);
                transition.startValuesList.add(null);
            }
        }
        // Checks older animators in the shared running-animator map; the loop walks backwards
        // since entries may be removed at index i.
        final SimpleArrayMap runningAnimators = Transition.getRunningAnimators();
        final int numOldAnims = runningAnimators.size;
        final WindowId windowId = sceneRoot.getWindowId();
        final ArrayList itemsToCancel = new ArrayList();
        for (int i = numOldAnims - 1; i >= 0; i--) {
            final Animator anim = (Animator) runningAnimators.keyAt(i);
            if (anim != null) {
                final AnimationInfo oldInfo = (AnimationInfo) runningAnimators.get(anim);
                if (oldInfo != null) {
                    final Transition oldTransition = oldInfo.transition;
                    final View oldView = oldInfo.view;
                    // Only animators whose view is in the same window as this root are considered.
                    if (oldView != null && windowId.equals(oldInfo.windowId)) {
                        final TransitionValues oldValues = oldInfo.values;
                        TransitionValues newValues = transition.getTransitionValues(oldView, true);
                        TransitionValues matchedValues = transition.getMatchedTransitionValues(oldView, true);
                        // When the new transition has neither kind of values for the view, the raw
                        // end capture in endValues.viewValues is tried instead.
                        if (newValues == null && matchedValues == null) {
                            matchedValues = (TransitionValues) ((ArrayMap) endValues.viewValues).get(oldView);
                        }
                        // An old animator is cancelled only if new values exist for its view and
                        // the old transition reports that going from its old values to those
                        // values needs a transition.
                        boolean cancel = newValues != null || matchedValues != null;
                        if (cancel) {
                            cancel = oldTransition.isTransitionRequired(oldValues, matchedValues);
                        }
                        if (cancel) {
                            final Transition oldParent = oldTransition.getRootTransition();
                            final ArrayList currentAnimators = oldTransition.currentAnimators;
                            // If the old root has a seek state, the animator is dropped at once.
                            // An old transition left with no animators is queued so its listeners
                            // still get CANCEL and END.
                            if (oldParent.seekState != null) {
                                anim.cancel();
                                currentAnimators.remove(anim);
                                runningAnimators.removeAt(i);
                                if (currentAnimators.size() == 0) {
                                    itemsToCancel.add(oldTransition);
                                }
                            } else {
                                // Without a seek state, a started or running animator is cancelled
                                // and left in the map here; one not yet started is just dropped
                                // from the map.
                                if (anim.isRunning() || anim.isStarted()) {
                                    anim.cancel();
                                } else {
                                    runningAnimators.removeAt(i);
                                }
                            }
                        }
                    }
                }
            }
        }
        // CANCEL goes to every queued transition; END only to those not yet marked ended, and
        // ended is set first so END is sent once.
        for (int i = 0; i < itemsToCancel.size(); i++) {
            final Transition cancelledTransition = (Transition) itemsToCancel.get(i);
            cancelledTransition.notifyListeners(cancelledTransition, TransitionEvent.CANCEL, false);
            if (!cancelledTransition.ended) {
                cancelledTransition.ended = true;
                cancelledTransition.notifyListeners(cancelledTransition, TransitionEvent.END, false);
            }
        }
        // Animators are built from the full captures plus the paired lists, which stay the same
        // length since every add above added to both.
        transition.createAnimators(sceneRoot, startValues, endValues, transition.startValuesList, transition.endValuesList);
        // Without a seek state the animators run at once; with one, setup happens only on API 34
        // and above, and below that nothing is started here.
        if (transition.seekState == null) {
            transition.runAnimators();
        } else if (Build.VERSION.SDK_INT >= 34) {
            transition.prepareSeekState();
            TransitionSeekState seekState = transition.seekState;
            AnimatorState state = seekState.state;
            // Seek target is 1 when the animator state's lastTime is 0, otherwise 0; a fresh state
            // with lastTime 0 is seeked to 1 and position becomes 1.
            long seekTime = state.lastTime == 0L ? 1L : 0L;
            state.seekTo(seekTime, seekState.position);
            seekState.position = seekTime;

            transition.seekState.seeking = true;
            // A deferred action is replayed once and cleared: 1 begins, 2 animates to the end with
            // endAnimation driven to 0; other values do nothing here.
            final int pendingAction = transition.seekState.pendingAction;
            if (pendingAction == 1) {
                transition.seekState.pendingAction = 0;
                transition.seekState.begin();
            } else if (pendingAction == 2) {
                transition.seekState.pendingAction = 0;
                TransitionSeekState seekState1 = transition.seekState;
                seekState1.target = seekState1.target;
                seekState1.animateToEnd();
                seekState1.endAnimation.animateTo(0.0F);
            }
        }
        // Returning true lets the frame draw whether or not a transition started.
        return true;
    }

    /**
     * Attach needs no work; only a detach before the first pre-draw has to undo anything.
     */
    @Override
    public final void onViewAttachedToWindow(View view) {
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        // Listeners are removed and the root leaves pendingScenes, so a stray onPreDraw afterwards
        // returns early without starting.
        ViewGroup sceneRoot = this.sceneRoot;
        sceneRoot.getViewTreeObserver().removeOnPreDrawListener(this);
        sceneRoot.removeOnAttachStateChangeListener(this);
        TransitionManager.pendingScenes.remove(sceneRoot);
        // Transitions paused by changeScene on this root are resumed here, since onPreDraw will no
        // longer do it, and the pending transition is then cancelled.
        ArrayList runningTransitions = (ArrayList) TransitionManager.getRunningTransitions().get(sceneRoot);
        if (runningTransitions != null && runningTransitions.size() > 0) {
            int count = runningTransitions.size();
            for (int i = 0; i < count; i++) {
                Transition runningTransition = (Transition) runningTransitions.get(i);
                runningTransition.resume(sceneRoot);
            }
        }
        this.transition.cancelTransition(true);
    }
}
