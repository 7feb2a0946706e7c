// Stands in for the MoEngage core SDK's call results and device type (its published packages were
// refused here): a result holds its data or the reason it failed.
package model

sealed class ResultData

class Success(val data: Any) : ResultData()

class Failure(data: Any?) : ResultData()

enum class DeviceType { MOBILE, TABLET, TV }

