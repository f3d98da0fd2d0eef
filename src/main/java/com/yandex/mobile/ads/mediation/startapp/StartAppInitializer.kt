/*
 * Initializes the StartApp SDK for a context with the app id and the flag for whether return ads
 * are enabled.
 */
package com.yandex.mobile.ads.mediation.startapp

import android.content.Context
import com.startapp.sdk.adsbase.StartAppSDK

class StartAppInitializer {

    fun initialize(
        context: Context,
        appId: String,
        adTag: String,
        adm: String?,
        transactionId: String?,
        returnAdsEnabled: Boolean
    ) {
        StartAppSDK.init(context, appId, returnAdsEnabled)
    }
}
