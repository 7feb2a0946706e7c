/*
 * Success outcome carrying its value; covariant T lets it serve as a supertype Result.
 */
package app.result

data class Success<out T>(val data: T) : Result<T>
