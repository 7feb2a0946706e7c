package app.core

/**
 * The app's no-argument callbacks that the shrinker merged into one lambda group (the feedback
 * form's onboarding-shown/dismissed actions, FilterScreen's refresh, banner and back callbacks, the
 * search screens' page-type source). Every holder only invokes it, so it is the plain function type;
 * the callbacks that the build draws are written as plain lambdas where they are made.
 */
typealias StateAccessorAction = () -> Any?
