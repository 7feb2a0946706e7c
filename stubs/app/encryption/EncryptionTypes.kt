// Stands in for the MoEngage core SDK's storage-encryption states (its published packages were
// refused here), under the names the in-app campaign mapper reads: whether the SDK's storage is
// encrypted, and how its preferences are.
package app.encryption

enum class EncryptionStatus { NON_ENCRYPTED, ENCRYPTED }

enum class DataEncryptionType { NON_ENCRYPTED, ENCRYPTED }
