// Stands in for the MoEngage core SDK's network responses (its published packages were refused
// here): a failed call (status code, body, headers, the error) or a successful one (its body).
package rest

sealed class NetworkResponse

class ErrorResponse(val code: Int, val body: String, headers: Map<String, String>, error: Throwable?) : NetworkResponse()

class SuccessResponse(val body: String) : NetworkResponse()
