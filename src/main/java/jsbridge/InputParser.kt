package jsbridge

/**
 * Reads the page's JSON arguments through the shared Moshi; the interfaces reach it by these names.
 */
class InputParser(val moshiProvider: MoshiProvider) {
    fun moshiProvider(): MoshiProvider = moshiProvider

    fun serializer(): MoshiProvider = moshiProvider

    fun jsonParser(): MoshiProvider = moshiProvider
}
