package jsbridge

/**
 * Reads the page's JSON arguments through the shared Moshi.
 */
class InputParser(private val moshiProvider: MoshiProvider) {
    fun moshiProvider(): MoshiProvider = moshiProvider
}
