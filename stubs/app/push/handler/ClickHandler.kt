// Stands in for the push SDK's notification click handler (its published package is not served
// here). Type only: its log-text supplier takes it as its owner and reads nothing of it.
package app.push.handler

class ClickHandler
