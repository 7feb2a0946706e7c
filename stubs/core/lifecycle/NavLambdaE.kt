// Stands in for the MoEngage core SDK's activity lifecycle observer (ActivityLifeCycleObserver),
// under the name its log texts (core.lifecycle.ActivityObserverLogger, ActivityObserverNameLogger)
// give it: its published packages were refused here; the texts read none of its members, so it
// carries none (nothing in the tree makes one).
package core.lifecycle

class NavLambdaE
