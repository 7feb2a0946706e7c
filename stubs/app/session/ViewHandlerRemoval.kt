// Stands in for the MoEngage in-app SDK's view handler's clean-up once an in-app's view has been
// removed from its screen (its published packages were refused here), which
// app.util4.FocusHelper.onAppBackground asks of the in-app controller's view handler. The stand-in
// view handler shows no view (stubs/app/session/ViewHandler.kt), so it holds nothing to clear.
package app.session

fun ViewHandler.onInAppRemoved() {}
