// Stands in for the MoEngage core SDK's base of the data that its state observers are told of (its
// published packages were refused here), under the name the app's ActionStateData extends: whether
// the observer should handle it, and the data that goes with it.
package app.listeners.base

open class BaseData(@JvmField val shouldHandle: Boolean, @JvmField val data: Any?) {
    override fun toString(): String = "BaseData(shouldHandle=$shouldHandle, data=$data)"
}
