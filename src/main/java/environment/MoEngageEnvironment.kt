package environment

import kotlinx.serialization.Serializable

/**
 * The MoEngage environment the SDK reports to. The SDK initialiser picks by ordinal: LIVE is
 * never a test environment, TEST always is, and DEFAULT follows the build's debug flag.
 */
@Serializable
enum class MoEngageEnvironment {
    LIVE,
    TEST,
    DEFAULT,
}
