/*
 * Returns fixed log strings for the user identity handler on invoke, selected only by kind, so
 * identical kinds always give identical text.
 */
package app.user;

import kotlin.jvm.functions.Function0;

public final class UserIdentityLogMessages implements Function0 {
    // selects which message invoke() returns
    public final int kind;
    public final UserIdentityHandler handler;

    public UserIdentityLogMessages(UserIdentityHandler userIdentityHandler, int i) {
        this.kind = i;
        this.handler = userIdentityHandler;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Kinds 0 and 1 concern identifyUser; 2, 3, 8, 12 and 13 updateIdentifier; 4 to 7, 9
            // and 10 onRemoteConfigUpdate; 11 onAliasTracked; 14 and the default updateIdentity.
            case 0:
                // The text ends with a colon and space and includes no identifiers; nothing is
                // appended here.
                return "Core_UserIdentityHandler identifyUser() : Identifying user with identifiers: ";
            case 1:
                return "Core_UserIdentityHandler identifyUser(): Data tracking is disabled, Cannot set user identity";
            case 2:
                return "Core_UserIdentityHandler updateIdentifier(): filtering identifiers due to project configuration";
            case 3:
                return "Core_UserIdentityHandler updateIdentifier(): tracking uid";
            case 4:
                // Kinds 4 and 10 return the same text, so the string alone does not tell them
                // apart.
                return "Core_UserIdentityHandler onRemoteConfigUpdate() : ";
            case 5:
                return "Core_UserIdentityHandler onRemoteConfigUpdate() : No identifiers to update.";
            case 6:
                return "Core_UserIdentityHandler onRemoteConfigUpdate() : uid is not an identifier, nothing to copy.";
            // Kinds 5, 6, 7 and 9 each explain why onRemoteConfigUpdate has nothing to copy or
            // update.
            case 7:
                return "Core_UserIdentityHandler onRemoteConfigUpdate() : USER_ATTRIBUTE_UNIQUE_ID is null or blank, nothing to copy";
            case 8:
                return "Core_UserIdentityHandler updateIdentifier() : ";
            case 9:
                return "Core_UserIdentityHandler onRemoteConfigUpdate() : uid already present in stored identifiers, nothing to copy.";
            case 10:
                return "Core_UserIdentityHandler onRemoteConfigUpdate() : ";
            case 11:
                return "Core_UserIdentityHandler onAliasTracked() : ";
            case 12:
                return "Core_UserIdentityHandler updateIdentifier() : No identifiers to update.";
            case 13:
                return "Core_UserIdentityHandler updateIdentifier() : No identifiers set earlier.";
            case 14:
                return "Core_UserIdentityHandler updateIdentity() : All the set identities are already present, nothing to process";
            default:
                return "Core_UserIdentityHandler updateIdentity() : Identity will batch existing data and update identity.";
        }
    }
}
