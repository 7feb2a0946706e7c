// Stands in for the MoEngage core SDK's network settings (its published packages were refused here),
// as sdk.init.SdkConfig keeps them: payload encryption (off by default) and the custom base domain
// (none by default).
package app.config

internal class NetworkRequestConfig(
    val encryptionConfig: NetworkDataSecurityConfig = NetworkDataSecurityConfig(false, "", ""),
    val domainConfig: DomainConfig = DomainConfig(""),
)
