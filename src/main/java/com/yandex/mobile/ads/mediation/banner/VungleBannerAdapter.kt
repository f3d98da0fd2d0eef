/*
 * Adapts the Vungle banner SDK to mediation banners and also serves bidder tokens for them.
 * loadBanner validates the placement data and size, creates a BannerAd with its listener and
 * applies user data. It then calls VungleAds.init with a VungleInitListener that receives this
 * adapter and the placement. The adapter keeps the current BannerAd and the current init listener.
 * A new load fails any recorded listener before replacing it. loadBidderToken derives only the
 * size from server extras and delegates to the token provider.
 */
package com.yandex.mobile.ads.mediation.banner

import android.content.Context

import com.monetization.ads.mediation.banner.MediatedBannerAdapter
import com.monetization.ads.mediation.banner.MediatedBannerSize
import com.monetization.ads.mediation.base.MediatedAdRequestError
import com.monetization.ads.mediation.base.MediatedAdapterInfo
import com.monetization.ads.mediation.base.MediatedBidderTokenLoadListener
import com.monetization.ads.mediation.base.MediatedBidderTokenLoader
import com.vungle.ads.BannerAd
import com.vungle.ads.SdkAlreadyInitialized
import com.vungle.ads.VungleAds
import com.yandex.mobile.ads.mediation.vungle.VungleAdSizeConfigurator
import com.yandex.mobile.ads.mediation.vungle.VungleAdapterInfoProvider
import com.yandex.mobile.ads.mediation.vungle.VungleBannerAdListener
import com.yandex.mobile.ads.mediation.vungle.VungleBidderTokenProvider
import com.yandex.mobile.ads.mediation.vungle.VungleErrorFactory
import com.yandex.mobile.ads.mediation.vungle.VungleRequestParameters
import com.yandex.mobile.ads.mediation.vungle.VungleUserDataConfigurator

/**
 * errorFactory is internal rather than private because loadBanner reaches it through a previous
 * init listener's adapter property.
 */
class VungleBannerAdapter(
    internal val errorFactory: VungleErrorFactory,
    private val sizeConfigurator: VungleAdSizeConfigurator,
    private val vungleAdapterInfoProvider: VungleAdapterInfoProvider,
    private val bidderTokenProvider: VungleBidderTokenProvider,
    private val vungleUserDataConfigurator: VungleUserDataConfigurator
) : MediatedBannerAdapter(), MediatedBidderTokenLoader {

    /**
     * Written by loadBanner as soon as the BannerAd is built, and cleared by onInvalidate.
     */
    internal var bannerAd: BannerAd? = null
    /**
     * Holds the listener from the most recent VungleAds.init call, which is read and replaced by
     * the next loadBanner.
     */
    internal var initListener: VungleInitListener? = null

    constructor() : this(
        VungleErrorFactory(),
        VungleAdSizeConfigurator(),
        VungleAdapterInfoProvider(),
        VungleBidderTokenProvider(),
        VungleUserDataConfigurator()
    )

    override val adapterInfo: MediatedAdapterInfo
        get() {
            return MediatedAdapterInfo.Builder()
                .setAdapterVersion("7.1.0.5")
                .setNetworkName("vungle")
                .setNetworkSdkVersion(VungleAds.getSdkVersion())
                .build()
        }

    override val shouldTrackImpressionAutomatically: Boolean
        get() = false

    override fun loadBanner(
        context: Context,
        mediatedBannerAdapterListener: MediatedBannerAdapterListener,
        localExtras: Map<String, Any>,
        serverExtras: Map<String, String>
    ) {
        try {
            val requestParameters = VungleRequestParameters(localExtras, serverExtras)
            val placementData = requestParameters.placementData()
            val bannerAdSize = sizeConfigurator.getBannerAdSize(requestParameters)
            // Either a null placementData or a null banner size ends the load with code 2 before
            // any BannerAd exists.
            if (placementData == null || bannerAdSize == null) {
                // Error code 2: the request parameters are incomplete
                mediatedBannerAdapterListener.onAdFailedToLoad(
                    MediatedAdRequestError(2, "Invalid ad request parameters")
                )
                return
            }

            // The new banner is recorded at once, replacing any earlier reference, so onInvalidate
            // can finish it even while it loads.
            val bannerAd = BannerAd(context, placementData.placementId(), bannerAdSize).also {
                this.bannerAd = it
            }

            // Attached before VungleAds.init is called, so this banner's callbacks have a receiver
            // from the start.
            val loadAdListener = VungleBannerAdListener(mediatedBannerAdapterListener, errorFactory, bannerAd)
            bannerAd.setAdListener(loadAdListener)

            // User data from the request is applied before initialization starts.
            vungleUserDataConfigurator.configure(requestParameters)

            // The also block runs while the argument is being built. The previous listener is
            // therefore failed, and initListener reassigned, before VungleAds.init is invoked.
            VungleAds.init(context, placementData.appId(), VungleInitListener(
                adapterListener = mediatedBannerAdapterListener,
                adapter = this,
                placement = requestParameters.placement()
            ).also { newListener ->
                // A load still waiting for initialization fails before the new listener takes over
                initListener?.let { previousListener ->
                    previousListener.adapterListener.onAdFailedToLoad(
                        previousListener.adapter.errorFactory.createMediatedError(SdkAlreadyInitialized())
                    )
                }
                initListener = newListener
            })
        } catch (exception: Throwable) {
            // Setup exceptions go through the same error factory used for SDK errors rather than a
            // fixed code.
            mediatedBannerAdapterListener.onAdFailedToLoad(errorFactory.createMediatedError(exception))
        }
    }

    override fun loadBidderToken(
        context: Context,
        extras: Map<String, String>,
        listener: MediatedBidderTokenLoadListener
    ) {
        // Only server extras exist here, so local extras are an empty map, and the size must be
        // derivable from the server extras alone.
        val requestParameters = VungleRequestParameters(emptyMap(), extras)
        val bannerAdSize = sizeConfigurator.getBannerAdSize(requestParameters)

        if (bannerAdSize == null) {
            listener.onBidderTokenFailedToLoad("Invalid ad request parameters")
            return
        }

        // Copies the SDK size field by field: a width of 320 and a height of 50 become
        // MediatedBannerSize(320, 50).
        val adSize = MediatedBannerSize(bannerAdSize.width, bannerAdSize.height)
        bidderTokenProvider.loadBidderToken(context, listener, adSize)
    }

    override fun onInvalidate() {
        // finishAd runs while the reference is still held. The listener is then detached so the
        // adapter listener captured in loadBanner is no longer attached to the banner.
        bannerAd?.finishAd()
        bannerAd?.setAdListener(null)
        bannerAd = null
    }

}
