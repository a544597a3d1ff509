/*
 * Turns an output into JSON text using the shared Moshi's adapter for its class.
 */
package jsbridge

class OutputSerializer(private val moshiProvider: MoshiProvider) {
    fun moshiProvider(): MoshiProvider = moshiProvider

    fun <T> toJson(type: Class<T>, value: T): String = moshiProvider.moshi().adapter(type).toJson(value)
}
