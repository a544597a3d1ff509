package jsbridge

import com.squareup.moshi.Moshi

class MoshiProvider(val moshi: Moshi) {
    fun moshi(): Moshi = moshi
}
