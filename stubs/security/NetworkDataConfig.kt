// Stands in for the MoEngage core SDK's network security settings of a request (its published
// packages were refused here); nothing here reads them.
package security

class NetworkDataConfig
