// Stand-in for the mediation host SDK's base types (an ad service).
package com.monetization.ads.mediation.base

import android.content.Context

class MediatedAdRequestError(val code: Int, val description: String) {
    override fun toString() = "$code, $description"
}

data class MediatedAdapterInfo(val adapterVersion: String? = null, val networkName: String? = null, val networkSdkVersion: String? = null) {
    class Builder {
        private var info = MediatedAdapterInfo()

        fun setAdapterVersion(version: String) = apply { info = info.copy(adapterVersion = version) }
        fun setNetworkName(name: String) = apply { info = info.copy(networkName = name) }
        fun setNetworkSdkVersion(version: String) = apply { info = info.copy(networkSdkVersion = version) }
        fun build() = info
    }
}

interface MediatedBidderTokenLoadListener {
    fun onBidderTokenLoaded(token: String)
    fun onBidderTokenFailedToLoad(reason: String)
}

interface MediatedBidderTokenLoader {
    fun loadBidderToken(context: Context, extras: Map<String, String>, listener: MediatedBidderTokenLoadListener)
}
