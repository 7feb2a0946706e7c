// Stands in for MoEngage's trigger-evaluator module entry point
// (com.moengage.core.internal.triggerevaluator.TriggerEvaluatorHandler), whose artifact is not served.
package com.moengage.core.internal.triggerevaluator

interface TriggerEvaluatorHandler
