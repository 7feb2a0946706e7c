// Stands in for the SDK classes that R8 merged under this name (the push SDK's ConditionValidator,
// the in-app Parser and attribute handlers), whose published packages are not served here. Type
// only: the log-text suppliers in the build take it as their owner and read nothing of it.
package app.support2

class PushManager2
