/*
 * Exception carrying an optional message and cause; the no-argument form uses fixed text about a
 * module not being added.
 */
package app.messaging

class ModuleException : Exception {
    constructor(errorMessage : String) : super(errorMessage)
    constructor() : super("Module not added or initialised for evaluation")
    constructor(code: Int) : super()
    constructor(message: String?, code: Int) : super(message)
    constructor(message: String?, cause: Throwable?) : super(message, cause)
}
