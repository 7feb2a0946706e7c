/*
 * Holds shared transition bookkeeping used with TransitionStarter: a default transition set, a
 * per-thread map from scene root to its running transitions, and a list of roots waiting for a
 * transition to start. changeScene pauses what is running on a root and captures its values before
 * a change. TransitionStarter later takes the root out of pendingScenes, registers the new
 * transition and resumes the paused ones.
 */
package app.transition;

import android.view.ViewGroup;

import com.brarotia.brarotia_egypt.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import androidx.collection.ArrayMap;

public abstract class TransitionManager {
    public static final TransitionSet defaultTransition;
    public static final ThreadLocal runningTransitions;
    public static final ArrayList pendingScenes;

    static {
        TransitionSet transitionSet = new TransitionSet();
        // With playTogether off, the children are added in this order: Fade(2), ChangeBounds,
        // Fade(1).
        transitionSet.playTogether = false;
        Fade fade = new Fade(2);
        transitionSet.addTransition(fade);
        transitionSet.addTransition(new ChangeBounds());
        fade = new Fade(1);
        transitionSet.addTransition(fade);
        defaultTransition = transitionSet;
        ThreadLocal threadLocal = new ThreadLocal();
        ArrayList scenes = new ArrayList();
        pendingScenes = scenes;
        runningTransitions = threadLocal;
    }

    public static void changeScene(ViewGroup sceneRoot, Transition transition) {
        ArrayMap transitionsByRoot = getRunningTransitions();
        ArrayList transitions = (ArrayList) transitionsByRoot.get(sceneRoot);
        // Pausing first stops running transitions on this root from advancing while values are
        // captured; TransitionStarter resumes them later.
        if (transitions != null && transitions.size() > 0) {
            int count = transitions.size();
            for (int i = 0; i < count; i++) {
                Transition running = (Transition) transitions.get(i);
                running.pause(sceneRoot);
            }
        }

        if (transition != null) {
            // Values are captured here with flag true, before the change; TransitionStarter
            // captures again with false at the next pre-draw.
            transition.captureValues(sceneRoot, true);
        }

        // A root already tagged with a current scene is rejected.
        if (sceneRoot.getTag(R.id.transition_current_scene) != null) {
            throw new ClassCastException();
        }
    }

    public static ArrayMap getRunningTransitions() {
        ThreadLocal threadLocal = runningTransitions;
        // The map is held only weakly, so it can be collected when nothing else refers to it; a
        // fresh empty map then replaces it for this thread, and each thread keeps its own.
        WeakReference reference = (WeakReference) threadLocal.get();
        if (reference != null) {
            ArrayMap transitions = (ArrayMap) reference.get();
            if (transitions != null) {
                return transitions;
            }
        }

        ArrayMap transitions = new ArrayMap(0);
        threadLocal.set(new WeakReference(transitions));
        return transitions;
    }
}
