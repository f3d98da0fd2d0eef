// Stand-in for the StartApp SDK (an ad service): it keeps its app id and the user's consents.
package com.startapp.sdk.adsbase

import android.content.Context

object StartAppSDK {
    var appId: String? = null
        private set
    val consents = mutableMapOf<String, Boolean>()

    fun getVersion() = "5.0.2"

    fun init(context: Context, appId: String, returnAdsEnabled: Boolean) {
        this.appId = appId
    }

    fun setUserConsent(context: Context, consentType: String, timestamp: Long, enabled: Boolean) {
        consents[consentType] = enabled
    }
}
