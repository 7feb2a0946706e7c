// Stands in for the MoEngage core SDK's account states (its published packages were refused here),
// under the name the app's SdkInitialiser imports: the account check it asks for once the remote
// config is in place.
package account

enum class AccountState {
    ACCOUNT_SUSPENDED,
}
