/*
 * Supplies LifecycleManager log messages, plus a few for ApiUtils and Utils, chosen by an index
 * and built only when invoke() runs. Unlike the other loggers here it holds no owner object, so it
 * can be created with only an index, as ProcessLifecycleObserver does. Indices 0 to 25 name
 * LifecycleManager methods such as addProcessLifecycleObserver(), onAppForeground(),
 * onAppBackground() and updateFirstOpenStatus(). Indices 26 to 28 and the default name ApiUtils
 * and Utils methods.
 */
package core.lifecycle;

import java.util.Set;

public final class LifecycleManagerLogger implements kotlin.jvm.functions.Function0 {
    /**
     * The message selector: valid values are 0 to 28, and anything else returns the isMainThread()
     * text.
     */
    public final int index;

    public LifecycleManagerLogger(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // Some texts are bare prefixes ending in " : ", such as 2, 3, 17 and 22.
        // ProcessLifecycleObserver.onStart logs 17 together with a caught Throwable. Others, such
        // as 15 and 18, are complete sentences, and onStart and onStop log them without a
        // throwable.
        switch (index) {
            case 0:
                Set set = LifecycleManager.entries;
                return "Core_LifecycleManager registerActivityLifecycleObserver() : adding observer";
            case 1:
                Set set2 = LifecycleManager.entries;
                return "Core_LifecycleManager deInitialiseObservers(): skipping de-initialisation";
            case 2:
                Set set3 = LifecycleManager.entries;
                return "Core_LifecycleManager deInitialiseObservers(): ";
            case 3:
                Set set4 = LifecycleManager.entries;
                return "Core_LifecycleManager deInitialiseObservers() : ";
            case 4:
                Set set5 = LifecycleManager.entries;
                return "Core_LifecycleManager addProcessLifecycleObserver() : ";
            case 5:
                Set set6 = LifecycleManager.entries;
                // Index 5 reports the background task finishing. It pairs with 18, which onStop
                // logs as the app goes to the background.
                return "Core_LifecycleManager onAppBackground() : Executed App background task";
            case 6:
                Set set7 = LifecycleManager.entries;
                // Indices 6 and 7 are the two outcomes of addProcessLifecycleObserver(): the
                // observer is already present, or it is newly added. Indices 9 and 10, and 13 and
                // 14, are the matching skip and remove pairs for the two remove methods.
                return "Core_LifecycleManager addProcessLifecycleObserver() : observer already added";
            case 7:
                Set set8 = LifecycleManager.entries;
                return "Core_LifecycleManager addProcessLifecycleObserver() : adding observer";
            case 8:
                Set set9 = LifecycleManager.entries;
                return "Core_LifecycleManager removeProcessLifecycleObserver() : ";
            case 9:
                Set set10 = LifecycleManager.entries;
                return "Core_LifecycleManager removeProcessLifecycleObserver(): skipping removing observer";
            case 10:
                Set set11 = LifecycleManager.entries;
                return "Core_LifecycleManager removeProcessLifecycleObserver() : removing observer";
            case 11:
                Set set12 = LifecycleManager.entries;
                return "Core_LifecycleManager removeAllBackgroundListeners(): ";
            case 12:
                Set set13 = LifecycleManager.entries;
                return "Core_LifecycleManager unRegisterActivityLifecycleObserver() : ";
            case 13:
                Set set14 = LifecycleManager.entries;
                return "Core_LifecycleManager unRegisterActivityLifecycleObserver(): skipping removing observer";
            case 14:
                Set set15 = LifecycleManager.entries;
                return "Core_LifecycleManager unRegisterActivityLifecycleObserver() : removing observer";
            case 15:
                Set set16 = LifecycleManager.entries;
                // onStart logs 15 just before isAppForeground is set to true; 16 and 19 describe
                // the foreground task starting and finishing.
                return "Core_LifecycleManager onAppForeground() : Application in foreground.";
            case 16:
                Set set17 = LifecycleManager.entries;
                return "Core_LifecycleManager onAppForeground() : Executing App foreground task";
            case 17:
                Set set18 = LifecycleManager.entries;
                return "Core_LifecycleManager onAppForeground() : ";
            case 18:
                Set set19 = LifecycleManager.entries;
                return "Core_LifecycleManager onAppBackground() : Application goes to background.";
            case 19:
                Set set20 = LifecycleManager.entries;
                return "Core_LifecycleManager onAppForeground() : Executed App foreground task";
            case 20:
                Set set21 = LifecycleManager.entries;
                // Indices 20, 21 and 22 cover updateFirstOpenStatus(): the update starting,
                // storing false for the first-open flag, and the bare prefix.
                return "Core_LifecycleManager updateFirstOpenStatus(): Updating is First App open Status";
            case 21:
                Set set22 = LifecycleManager.entries;
                return "Core_LifecycleManager updateFirstOpenStatus(): Storing isFirstAppOpen as false.";
            case 22:
                Set set23 = LifecycleManager.entries;
                return "Core_LifecycleManager updateFirstOpenStatus(): ";
            case 23:
                Set set24 = LifecycleManager.entries;
                return "Core_LifecycleManager notifyListeners() : ";
            case 24:
                Set set25 = LifecycleManager.entries;
                return "Core_LifecycleManager initialiseObservers() : ";
            case 25:
                Set set26 = LifecycleManager.entries;
                return "Core_LifecycleManager registerForApplicationLifecycle() : ";
            case 26:
                // From here on the texts belong to other classes, and these cases do not read
                // LifecycleManager.entries.
                return "Core_ApiUtils jsonArrayToStringSet() : ";
            case 27:
                return "Core_Utils getAppVersionMeta() : ";
            case 28:
                return "Core_Utils jsonToBundle() : ";
            default:
                return "Core_Utils isMainThread() : ";
        }
    }
}
