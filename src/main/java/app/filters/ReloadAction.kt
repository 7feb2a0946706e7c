package app.filters

import kotlinx.serialization.Serializable

/**
 * The route that the post-ad flow's last step (checkoutnav.NavIntent5) and
 * app.core.NavigationAction kind 1 pop back to, keeping it on the stack. Its destination is not in
 * the tree.
 */
@Serializable
data object ReloadAction
