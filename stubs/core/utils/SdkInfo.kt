// Stands in for the MoEngage core SDK's version holder (its published packages were refused here):
// the version of the SDK the requests report ("sdk_ver"). The published version is not known here;
// 0, as the other request stand-ins send (util.CoreUtils.getBaseRequest).
package core.utils

object SdkInfo {
    @JvmStatic
    fun getVersion(): Int = 0
}
