package accountedit

import account.edit.NavigationAction

/** Back from the account edit screens to the profile already on the stack. */
data object NavigateBackToProfile : NavigationAction
