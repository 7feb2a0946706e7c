package text.validation

/**
 * Whether a TextValidator request encrypts or decrypts its text. No file in the build names a
 * mode; the left-out crypto/CryptoHelper.kt names ENCRYPT and DECRYPT.
 */
enum class CryptoMode
