/*
 * Base Android application that builds its SDK helpers as fields and, in onCreate, starts each
 * integration whose configProvider flag is set. The fields are created during construction, so
 * every helper exists before onCreate runs. onCreate calls SdkInitializer.init with the package
 * name and registers the notification channel on Android O and later. It then starts Adjust,
 * AppsFlyer, messaging and session tracking in that order. configProvider also supplies the
 * IronSource app key and the Adjust app token.
 */
package com.welsaza

import android.annotation.TargetApi
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.multidex.MultiDexApplication
import b8.MessagingService
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import app.core.IronSourceConfig
import storage.StorageHelper
import app.resources.ColorResources
import app.resources.SdkInitializer
import app.resources.StringResources
import startup.AppConfigProvider
import x7.LifecycleCallbacks
import x7.UrlWrapper
import startup.WrappedUrlProvider
import y7.SessionTracker
import app.analytics.ApiKey
import app.analytics.AppsFlyerIntegration

abstract class BaseApplication(
    val configProvider: AppConfigProvider,
    wrappedUrlProvider: WrappedUrlProvider
) : MultiDexApplication() {

    val ironSourceConfig = IronSourceConfig(configProvider.appKey, false)
    val urlProvider = UrlWrapper(wrappedUrlProvider)
    val appsFlyerIntegration = AppsFlyerIntegration(ApiKey("YOUR_DEV_KEY"))

    private val messagingService = MessagingService()
    private val sessionTracker = SessionTracker()
    val storageHelper = StorageHelper()

    override fun onCreate() {
        super.onCreate()
        SdkInitializer.init(packageName)

        // NotificationChannel exists only from API 26, which is why this call is guarded and
        // createNotificationChannel carries TargetApi.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) createNotificationChannel()

        if (configProvider.isAdjustEnabled) initAdjust()
        if (configProvider.isAppsFlyerEnabled) appsFlyerIntegration.start(this)
        if (configProvider.isMessagingEnabled) messagingService.start(this)
        if (configProvider.isSessionTrackingEnabled) sessionTracker.start(this)
    }

    @TargetApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel() {
        val name: CharSequence = getString(StringResources.notification_channel_name)
        val description: String = getString(StringResources.notification_channel_description)

        val importance = NotificationManager.IMPORTANCE_DEFAULT
        // The id, name and description come from string resources, the light uses the brand color,
        // and vibration stays off. Calling this on every launch is harmless: NotificationManager
        // keeps an existing channel with the same id and updates only its name and description.
        NotificationChannel(
            getString(StringResources.notification_channel_id),
            name, importance
        ).apply {
            setDescription(description)
            enableLights(true)
            lightColor = getColor(ColorResources.main_brand_color)
            enableVibration(false)
        }.let {
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(it)
        }
    }

    private fun initAdjust() {
        val environment = AdjustConfig.ENVIRONMENT_PRODUCTION
        val config = AdjustConfig(this, configProvider.adjustAppToken, environment)
        Adjust.onCreate(config)
        registerActivityLifecycleCallbacks(LifecycleCallbacks())
    }
}
