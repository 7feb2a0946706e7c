// Stands in for the SDK's ConditionEvaluator, which matches a campaign's filter condition against a
// tracked event's attributes (its published package is not served here). Type only: its log-text
// supplier (app/log/EvaluateLogMessage.kt) takes it and stores nothing of it.
package app.evaluator

class ConditionEvaluator
