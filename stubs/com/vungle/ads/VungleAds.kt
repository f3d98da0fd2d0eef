// Stand-in for the Vungle SDK (an ad service): init, privacy settings, bidding tokens, banners.
package com.vungle.ads

import android.content.Context
import android.view.View
import java.util.UUID

/**
 * Fakes the ad SDK: init succeeds at once for any non-blank app id, while the real SDK starts up
 * asynchronously.
 */
object VungleAds {
    var isInitialized = false
        private set

    fun init(context: Context, appId: String, callback: InitializationListener) {
        if (appId.isBlank()) return callback.onError(VungleError("Invalid app id"))
        isInitialized = true
        callback.onSuccess()
    }

    fun getSdkVersion() = "7.1.0"

    /**
     * Gives a fresh random UUID on each call here, not a bidding token built by the real SDK.
     */
    fun getBiddingToken(context: Context): String? = UUID.randomUUID().toString()
}

interface InitializationListener {
    fun onSuccess()
    fun onError(vungleError: VungleError)
}

open class VungleError(message: String) : Exception(message)

class SdkAlreadyInitialized : VungleError("SDK is already initialized")

object VunglePrivacySettings {
    var gdprStatus: Boolean? = null
        private set
    var coppaStatus: Boolean? = null
        private set

    /**
     * This stub ignores the consent message version.
     */
    fun setGDPRStatus(optIn: Boolean, consentMessageVersion: String) {
        gdprStatus = optIn
    }

    fun setCOPPAStatus(isUserCoppa: Boolean) {
        coppaStatus = isUserCoppa
    }
}

enum class BannerAdSize(val width: Int, val height: Int) {
    BANNER(320, 50),
    BANNER_SHORT(300, 50),
    BANNER_LEADERBOARD(728, 90),
    VUNGLE_MREC(300, 250)
}

interface BannerAdListener {
    fun onAdLoaded(baseAd: BannerAd)
    fun onAdFailedToLoad(baseAd: BannerAd, adError: VungleError)
    fun onAdClicked(baseAd: BannerAd)
    fun onAdLeftApplication(baseAd: BannerAd)
    fun onAdImpression(baseAd: BannerAd)
}

class BannerAd(private val context: Context, val placementId: String, val adSize: BannerAdSize) {
    private var listener: BannerAdListener? = null
    private var bannerView: View? = null

    fun setAdListener(listener: BannerAdListener?) {
        this.listener = listener
    }

    fun load(adMarkup: String?) {
        if (!VungleAds.isInitialized) return listener?.onAdFailedToLoad(this, VungleError("SDK is not initialized")) ?: Unit
        bannerView = object : View(context) {
            override fun onAttachedToWindow() {
                super.onAttachedToWindow()
                listener?.onAdImpression(this@BannerAd)
            }
        }.apply {
            setOnClickListener {
                listener?.onAdClicked(this@BannerAd)
                listener?.onAdLeftApplication(this@BannerAd)
            }
        }
        listener?.onAdLoaded(this)
    }

    fun getBannerView(): View? = bannerView

    fun finishAd() {
        bannerView = null
    }
}
