/*
 * A sink for single debug lines; PageController sends console messages here and DebugJsInterface
 * sends Debug.log text.
 */
package debug

interface DebugLogger {
    fun log(message: String)
}
