package app.messaging

/**
 * Thrown when a campaign's conditions can't be evaluated against the user's attributes, as
 * app.common.IconFactory.evaluateCondition declares.
 */
class ConditionEvaluationException(message: String? = null) : Exception(message)
