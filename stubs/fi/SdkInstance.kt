// Stands in for the MoEngage core SDK's app meta (its published packages were refused here), under
// the name the app's SdkInstances caches: the app's version name and version code, which the SDK
// sends with its requests ("app_version_name", "app_ver").
package fi

class SdkInstance(val versionName: String?, val versionCode: Long)
