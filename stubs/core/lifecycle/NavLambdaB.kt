// Stands in for the MoEngage core SDK's consumer of an activity's launch intent
// (ActivityIntentConsumer), under the name its log texts (core.lifecycle.ActivityIntentConsumerLogger)
// give it: its published packages were refused here; the texts read none of its members, so it
// carries none (nothing in the tree makes one).
package core.lifecycle

class NavLambdaB
