// Stands in for com.moengage.core.model.IntegrationPartner of the MoEngage core SDK (its published
// packages were refused here), under the name the app's SdkInitialiser imports: the partner SDKs
// through which an app may integrate MoEngage instead of directly.
package integration

enum class IntegrationPartner {
    SEGMENT,
    M_PARTICLE,
}
