package upload

import account.AccountSettingState

/** Where a phone-number change of the account screen stands: Default while none is under way. */
enum class PhoneChange : AccountSettingState {
    Default
}

/** Where an e-mail change of the account screen stands: Default while none is under way. */
enum class EmailChange : AccountSettingState {
    Default
}
