// Stands in for the MoEngage core SDK's request method (its published packages were refused here).
package http

enum class RequestType {
    GET,
    POST,
}
