/*
 * Pairs an object with the global name the page reaches it by, e.g. "Firebase".
 */
package jsbridge

data class JsInterfaceEntry(val name: String, val jsInterface: Any)
