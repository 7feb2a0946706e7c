package app.core

import android.content.Context

/** What SessionManager acts on: the application context whose session store it reads and clears. */
class SessionCommands(val context: Context)
