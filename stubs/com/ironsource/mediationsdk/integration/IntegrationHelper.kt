// Stand-in for the ironSource mediation SDK's integration check, which can't be had here: it logs
// what the IronSource stand-in has been given.
package com.ironsource.mediationsdk.integration

import android.app.Activity
import android.util.Log
import com.ironsource.mediationsdk.IronSource

object IntegrationHelper {
    @JvmStatic
    fun validateIntegration(activity: Activity) {
        Log.i("IntegrationHelper", "ironSource stand-in, activity ${activity.javaClass.simpleName}")
        Log.i("IntegrationHelper", "app key set: ${IronSource.appKey != null}")
        Log.i("IntegrationHelper", "initialised units: ${IronSource.units}")
    }
}
