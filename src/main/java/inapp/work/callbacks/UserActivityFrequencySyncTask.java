/*
 * Function0 that, when invoked, calls one of six static methods of
 * UserActivityFrequencyDataSyncWork on the stored work object, chosen by index, and returns that
 * method's result unchanged.
 */
package inapp.work.callbacks;

import com.moengage.inapp.internal.work.UserActivityFrequencyDataSyncWork;

import kotlin.jvm.functions.Function0;

public final class UserActivityFrequencySyncTask implements Function0 {

    public final int index;
    public final UserActivityFrequencyDataSyncWork work;

    public UserActivityFrequencySyncTask(UserActivityFrequencyDataSyncWork userActivityFrequencyDataSyncWork, int i) {
        this.index = i;
        this.work = userActivityFrequencyDataSyncWork;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                return UserActivityFrequencyDataSyncWork.f(this.work);
            case 1:
                return UserActivityFrequencyDataSyncWork.g(this.work);
            case 2:
                return UserActivityFrequencyDataSyncWork.a(this.work);
            case 3:
                return UserActivityFrequencyDataSyncWork.d(this.work);
            case 4:
                return UserActivityFrequencyDataSyncWork.e(this.work);
            // Every index outside 0 to 4, negatives included, ends up here and calls c.
            default:
                return UserActivityFrequencyDataSyncWork.c(this.work);
        }
    }
}
