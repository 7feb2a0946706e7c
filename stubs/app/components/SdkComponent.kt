// Stands in for a MoEngage SDK per-instance component (its published packages were refused here),
// under the name the app's ModuleRegistry builds; the tree calls none of its members.
package app.components

import app.model3.CoreComponents

class SdkComponent(sdkInstance: CoreComponents)
