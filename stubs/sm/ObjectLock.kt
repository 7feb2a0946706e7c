// Stands in for the lock object that the shrinker merged into the SDK's process-wide cache (its
// published packages were refused here), under the name the app's SdkInstances holds; the tree
// only builds it.
package sm

class ObjectLock(segmentNumber: Int)
