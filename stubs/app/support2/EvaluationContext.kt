// Stands in for the SDK classes that R8 merged under this name (the push SDK's ActionHandler, Parser
// and PushProcessor, the campaigns module's ApiManager, the in-app evaluator and more), whose
// published packages are not served here. Type only: the log-text suppliers in the build take it as
// their owner and read nothing of it; the left-out callers that build it with (instance, kind) and
// call its work wait on the SDK.
package app.support2

class EvaluationContext
