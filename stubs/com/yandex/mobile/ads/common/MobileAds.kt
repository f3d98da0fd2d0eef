// Stand-in for the mediation host SDK's MobileAds (an ad service): its library version only.
package com.yandex.mobile.ads.common

object MobileAds {
    fun getLibraryVersion() = "7.0.0"
}
