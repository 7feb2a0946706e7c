/*
 * Declares TextValidator, which is built from a CryptoMode, a key byte array and a text string.
 */
package text.validation

class TextValidator(mode: CryptoMode, key: ByteArray, text: String)
