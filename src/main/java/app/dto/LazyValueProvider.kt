package app.dto

/**
 * Each id selects one lazily built log text of the SDK: 14 for CompletionCallback's app-open
 * failure, 24 to 26 for InAppViewRegistry. R8 merged it with lazies that nothing in the tree builds
 * any more: the serializer plugin's child serializers (ids 0, 1, 8, 9, 21, 22; the plugin generates
 * them, SortFilter and MyListingRoute hold plain lambdas), the defaults of the app's composition
 * locals (2 to 7; feedback2.AppLocals declares its own), Compose's default provider (10), the SDK's
 * optional-module loaders and other log texts (11 to 13, 15 to 20, 23, 27) and the SDK logger's
 * own lazies (28 and the default); those were left out of the group. The owner argument of the
 * secondary constructor is discarded.
 */
class LazyValueProvider(
  val id: Int
) : () -> Any? {
  /**
   * Only id is kept, so instances with the same id produce equivalent values.
   */
  constructor(owner: Any?, id: Int) : this(id)

  override fun invoke(): Any? {
    val intValue = id
    when (intValue) {
      14 -> {
        return "Core_PushManager onAppOpen() : "
      }

      24 -> {
        return "Core_EventUtil formatEventAttributesForEvaluation() : "
      }

      25 -> {
        return "Core_EventUtil transformEventAttributesForEvaluationPackage() : "
      }

      else -> {
        return "Core_AuthenticationHandler onAuthenticationFailure() : hasInvalidated: false"
      }
    }
  }
}
