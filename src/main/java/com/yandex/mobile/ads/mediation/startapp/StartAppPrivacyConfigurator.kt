/*
 * Passes a known user consent to the StartApp SDK, stamped with the current time; a null consent
 * leaves the SDK untouched.
 */
package com.yandex.mobile.ads.mediation.startapp

import android.content.Context
import com.startapp.sdk.adsbase.StartAppSDK

class StartAppPrivacyConfigurator {

    fun configure(context: Context, userConsent: Boolean?) {
        if (userConsent != null) {
            StartAppSDK.setUserConsent(context, "pas", System.currentTimeMillis(), userConsent)
        }
    }
}
