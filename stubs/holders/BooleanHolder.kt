// Stands in for the holder of a mutable flag that the shrinker merged (its R8 kind 19 holds a
// Boolean), under the name the app's EventBatcher imports: a value that is read and written under
// the holder's own monitor.
package holders

class BooleanHolder(kind: Int, @Volatile var value: Any?)
