// Stands in for MoEngage's security module interface (com.moengage.core.internal.security.SecurityHandler),
// whose artifact is not served. The core loads its implementation by name (SecurityHandlerFactory);
// with no module on the classpath there is none, and CryptoHelper refuses to encrypt or decrypt.
package com.moengage.core.internal.security

import text.validation.TextValidator

interface SecurityHandler {
    /** Encrypts or decrypts the request's text with its key, as its mode says. */
    fun cryptoText(request: TextValidator): Any?
}
