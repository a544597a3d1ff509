// Stand-in for the ironSource mediation SDK's banner size, which can't be had here: only a height.
package com.ironsource.mediationsdk

class ISBannerSize private constructor(internal val heightDp: Int) {
    companion object {
        @JvmField
        val SMART = ISBannerSize(50)
    }
}
