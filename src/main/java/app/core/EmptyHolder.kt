package app.core

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Scope object of the application's App Check set-up: it holds no state, and Application.onCreate
 * runs the App Check calls within it.
 */
@Singleton
class EmptyHolder @Inject constructor()
