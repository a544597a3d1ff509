/*
 * Gives the base URL of the page that the app wraps.
 */
package startup

interface WrappedUrlProvider {
    val baseUrl: String
}
