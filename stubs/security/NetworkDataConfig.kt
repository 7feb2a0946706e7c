// Stands in for the MoEngage core SDK's network encryption key of a request (its published packages
// were refused here): whether the payload is encrypted, and the stored key and its version
// (core.utils.DateTimeUtils.getBaseRequest reads them from "network_data_encryption_key"). No
// request is sent here, so nothing encrypts with it.
package security

class NetworkDataConfig(isEnabled: Boolean = false, key: String = "", version: String = "")
