// Stands in for an R8-merged holder of the MoEngage SDK (its published packages were refused here)
// under the shape the in-app repository builds: the repository's own in-memory cache, which
// nothing reads.
package app.session

import app.model3.CoreComponents

class MultiRoleHolder(sdkInstance: CoreComponents, repository: Any)
