package account

/**
 * The state of the account settings screen (AccountSettingUiState.state): where its phone or
 * e-mail change stands (upload.PhoneChange, upload.EmailChange).
 */
interface AccountSettingState
