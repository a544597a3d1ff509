package jsbridge

/**
 * Where the page-facing interfaces are added, each under the name the page calls it by.
 */
interface JsInterfaceRegistry {
    fun add(entry: JsInterfaceEntry)
}
