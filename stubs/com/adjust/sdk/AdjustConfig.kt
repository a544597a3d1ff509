// Stand-in for the Adjust SDK's config, which can't be had here: it only holds the values.
package com.adjust.sdk

import android.content.Context

class AdjustConfig(context: Context, internal val appToken: String, internal val environment: String) {
    companion object {
        const val ENVIRONMENT_PRODUCTION = "production"
        const val ENVIRONMENT_SANDBOX = "sandbox"
    }
}
