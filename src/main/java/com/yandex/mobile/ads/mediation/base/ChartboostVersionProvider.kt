/*
 * Reads the Chartboost SDK version anew on every access of version.
 */
package com.yandex.mobile.ads.mediation.base

import com.chartboost.sdk.Chartboost

class ChartboostVersionProvider {

    val version: String
        get() = Chartboost.getSDKVersion()
}
