/*
 * Hands one Moshi instance to InputParser and OutputSerializer so parsing and output use the same
 * adapters.
 */
package jsbridge

import com.squareup.moshi.Moshi

class MoshiProvider(private val moshi: Moshi) {
    fun moshi(): Moshi = moshi
}
