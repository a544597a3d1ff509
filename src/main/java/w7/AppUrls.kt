package w7

import startup.WrappedUrlProvider

/**
 * The game page. The host is a placeholder; the manifest's deep-link filter names the same host.
 */
object AppUrls : WrappedUrlProvider {
    override val baseUrl = "https://game.example.com/"
}
