package text.validation

/**
 * Whether a TextValidator request encrypts or decrypts its text.
 */
enum class CryptoMode {
    ENCRYPT,
    DECRYPT
}
