/*
 * Builds the identification data for Chartboost mediation, both adapter info and a Chartboost
 * Mediation object, from one shared adapter version.
 */
package com.yandex.mobile.ads.mediation.base

import com.chartboost.sdk.Mediation
import com.monetization.ads.mediation.base.MediatedAdapterInfo
import com.yandex.mobile.ads.common.MobileAds

class ChartboostAdapterInfoProvider(
    private val chartboostVersionProvider: ChartboostVersionProvider
) {
    private companion object {
        const val MEDIATION_NETWORK = "chartboost"
        const val MEDIATION_TYPE = "Yandex"
    }

    private val adapterVersion = "9.3.1.0"

    /**
     * The getter builds a new instance on each access, so the provider's SDK version is read again
     * each time.
     */
    val adapterInfo: MediatedAdapterInfo
        get() = MediatedAdapterInfo.Builder()
            .setAdapterVersion(adapterVersion)
            .setNetworkName(MEDIATION_NETWORK)
            .setNetworkSdkVersion(chartboostVersionProvider.version)
            .build()

    /**
     * Combines the fixed type name, the MobileAds library version and the same adapter version
     * used in adapterInfo.
     */
    val mediation: Mediation
        get() = Mediation(MEDIATION_TYPE, MobileAds.getLibraryVersion(), adapterVersion)
}
