/*
 * Encrypts and decrypts text through a security handler from SecurityHandlerFactory. The handler
 * is created lazily on first use and shared by both operations.
 */
package crypto

import com.moengage.core.internal.security.SecurityHandler
import text.validation.CryptoMode
import text.validation.TextValidator
import exceptions.SdkIntegrationException
import app.lambdas2.SecurityHandlerFactory

object CryptoHelper {

    @JvmField
    val securityHandlerLazy = lazy {
        SecurityHandlerFactory().provideSecurityHandler()
    }

    @JvmStatic
    fun decrypt(textToDecrypt: String, key: ByteArray) = run {
        val securityHandler = getSecurityHandler()
            ?: throw SdkIntegrationException("Security Module Not integrated")
        securityHandler.cryptoText(
            TextValidator(
                CryptoMode.DECRYPT,
                key,
                textToDecrypt
            )
        )
    }

    @JvmStatic
    fun encrypt(text: String, key: ByteArray) = run {
        val securityHandler = getSecurityHandler()
            ?: throw SdkIntegrationException("Security Module Not integrated")
        securityHandler.cryptoText(
            TextValidator(
                CryptoMode.ENCRYPT,
                key,
                text
            )
        )
    }

    @JvmStatic
    fun getSecurityHandler(): SecurityHandler? = securityHandlerLazy.value
}
