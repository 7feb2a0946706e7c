// Stands in for the MoEngage core SDK's user-session handler of an instance (its published packages
// were refused here), under the name the app's BlockerManager builds for a registered user; the
// tree calls none of its members.
package app.usersession

import android.content.Context
import app.model3.CoreComponents

class SessionHandler(context: Context, sdkInstance: CoreComponents)
