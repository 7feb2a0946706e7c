// Stands in for the push SDK's click redirection handler (its published package is not served
// here). Type only: its log-text suppliers take it as their owner and read nothing of it.
package sdk.init

class RedirectionHandler
