// Stands in for the in-app SDK's record of the screen an in-app was asked for (its published
// package is not served here): the activity's name and the screen orientation; a null name with
// orientation -1 means none.
package fi

class ScreenData(val activityName: String?, val screenOrientation: Int)
