// Stands in for a MoEngage SDK per-instance module (its published packages were refused here), under
// the name the app's ModuleRegistry builds; the tree's callers in the build call none of its members.
package app.support2

import app.model3.CoreComponents

class InstanceModule(sdkInstance: CoreComponents)
