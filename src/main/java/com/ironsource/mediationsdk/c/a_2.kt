/*
 * Static helpers: one logs an error and returns false for null, the other returns first non-null.
 */
package com.ironsource.mediationsdk.c

import com.ironsource.mediationsdk.logger.IronLog

object a_2 {
    @JvmStatic
    fun a(obj: Any?, errorMessage: String) = obj != null || IronLog.API.error(errorMessage)
        .let { false }

    @JvmStatic
    fun <T> a(first: T?, second: T?): T? = if (first != null)
        first
    else
        second
}
