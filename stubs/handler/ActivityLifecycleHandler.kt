// Stands in for the MoEngage core SDK's activity lifecycle handler, whose log texts
// core.lifecycle.ActivityLifecycleHandlerNameLogger and ActivityLifecycleHandlerStateLogger hold: its
// published packages were refused here, and nothing in the tree makes one. It carries only the
// count of started activities that the onStop text prints.
package handler

class ActivityLifecycleHandler {
    @JvmField
    var activityCounter: Int = 0
}
