// Stands in for the MoEngage SDK's exception (its published package is not served here) that the
// attribute evaluator's value readers (app/attributes) throw, unchecked, for a value of the wrong type.
package errors

class InvalidValueException(message: String) : RuntimeException(message)
