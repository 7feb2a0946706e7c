// Stands in for the MoEngage core SDK's default list of device makers whose push notifications
// show no GIF (its published packages were refused here), under the name the app's
// ConfigResponseSerializer imports: maker to device versions. The SDK's shipped list can't be had
// here, so no maker is left out by default; a config sync's "pg_b_o" gives the real list.
package defaults

val DEFAULT_GIF_BLACKLISTED_OEMS: Map<String, String> = emptyMap()
