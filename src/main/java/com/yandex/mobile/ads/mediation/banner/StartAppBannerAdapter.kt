/*
 * Adapts the StartApp banner SDK to the mediation banner contract. loadBanner validates the
 * extras, initializes the SDK, applies privacy settings, creates a banner view and starts its
 * load, and onInvalidate tears that view down. Every dependency comes through the primary
 * constructor, and the no-argument constructor fills each one with a default instance. The view
 * created by a load is the only mutable state. Load results reach the mediation listener through
 * StartAppBannerListener, and any exception thrown during setup is reported as error code 1.
 */
package com.yandex.mobile.ads.mediation.banner

import android.content.Context

import com.monetization.ads.mediation.banner.MediatedBannerAdapter
import com.monetization.ads.mediation.base.MediatedAdRequestError
import com.monetization.ads.mediation.base.MediatedAdapterInfo
import com.startapp.sdk.adsbase.StartAppSDK
import com.yandex.mobile.ads.mediation.startapp.StartAppAdSizeConfigurator
import com.yandex.mobile.ads.mediation.startapp.StartAppAdSizeResolver
import com.yandex.mobile.ads.mediation.startapp.StartAppAdapterInfoProvider
import com.yandex.mobile.ads.mediation.startapp.StartAppBannerAdBase
import com.yandex.mobile.ads.mediation.startapp.StartAppBannerFactory
import com.yandex.mobile.ads.mediation.startapp.StartAppBannerListener
import com.yandex.mobile.ads.mediation.startapp.StartAppComponents
import com.yandex.mobile.ads.mediation.startapp.StartAppDataParserFactory
import com.yandex.mobile.ads.mediation.startapp.StartAppErrorConverter
import com.yandex.mobile.ads.mediation.startapp.StartAppInitializer
import com.yandex.mobile.ads.mediation.startapp.StartAppPrivacyConfigurator
import com.yandex.mobile.ads.mediation.startapp.StartAppRequestParameters

class StartAppBannerAdapter(
    private val errorConverter: StartAppErrorConverter,
    private val adapterInfoProvider: StartAppAdapterInfoProvider,
    private val startAppAdSizeConfigurator: StartAppAdSizeConfigurator,
    private val dataParserFactory: StartAppDataParserFactory,
    private val bannerListenerFactory: StartAppBannerFactory,
    private val initializer: StartAppInitializer,
    private val privacySettingsConfigurator: StartAppPrivacyConfigurator,
    private val viewFactory: StartAppAdSizeResolver
) : MediatedBannerAdapter() {

    constructor() : this(
        StartAppErrorConverter(),
        StartAppAdapterInfoProvider(),
        StartAppAdSizeConfigurator(),
        StartAppDataParserFactory(),
        StartAppBannerFactory(),
        StartAppComponents.initializer(),
        StartAppComponents.privacySettingsConfigurator(),
        StartAppComponents.viewFactory()
    )

    /**
     * Set by loadBanner once its view exists, and read only by onInvalidate.
     */
    private var currentBannerAd: StartAppBannerAdBase? = null

    /**
     * Built anew on each read. The network SDK version is queried from StartAppSDK at that moment,
     * while the adapter version and network name are fixed strings.
     */
    override val adapterInfo: MediatedAdapterInfo
        get() {
            return MediatedAdapterInfo.Builder()
                .setAdapterVersion("5.0.2.1")
                .setNetworkName("startapp")
                .setNetworkSdkVersion(StartAppSDK.getVersion())
                .build()
        }

    /**
     * Returns false, so the mediation base is told not to track impressions automatically for this
     * adapter.
     */
    override val shouldTrackImpressionAutomatically: Boolean
        get() = false

    override fun loadBanner(
        context: Context,
        mediatedBannerAdapterListener: MediatedBannerAdapterListener,
        localExtras: Map<String, Any>,
        serverExtras: Map<String, String>
    ) {
        // Everything from parameter parsing to loadAd is guarded. A Throwable anywhere becomes
        // error code 1 with its message, or "Unknown reason" when the message is null.
        try {
            // Local and server extras are wrapped together. Ad tag, app id and original id come
            // from serverParams, while adm, transaction id, context tag, age, gender and privacy
            // settings are read from the wrapper itself.
            val requestParameters = StartAppRequestParameters(localExtras, serverExtras)
            val startAppServerParams = requestParameters.serverParams()

            val startAppAdTag = startAppServerParams.adTag()
            val startAppAppId = startAppServerParams.appId()
            // A null config is treated as invalid input by the check below.
            val startAppBannerConfig = startAppAdSizeConfigurator.getBannerConfig(requestParameters)
            // All three checks run before any SDK call. A request with an empty ad tag "" reports
            // code 2 and returns without initializing StartApp or creating a view.
            if (startAppBannerConfig == null || startAppAdTag.isNullOrEmpty() || startAppAppId.isNullOrEmpty()) {
                // Error code 2: the request parameters are incomplete
                mediatedBannerAdapterListener.onAdFailedToLoad(
                    MediatedAdRequestError(2, "Invalid ad request parameters")
                )
                return
            }

            // Runs on every load. App id and ad tag are non-null here because the check above
            // returned otherwise.
            initializer.initialize(
                context,
                startAppAppId,
                startAppAdTag,
                requestParameters.adm(),
                requestParameters.transactionId(),
                false,
            )

            privacySettingsConfigurator.configure(
                context,
                requestParameters.privacySettings()
            )

            // The view takes both its banner size and its adapter size from the config. It is
            // created only after initialization and privacy configuration have run.
            val bannerView = viewFactory.createBannerView(
                context = context,
                bannerSize = startAppBannerConfig.bannerSize(),
                adapterSize = startAppBannerConfig.adapterSize()
            )
            // Stored before loadAd starts, so an invalidation that arrives during the load can
            // still destroy this view.
            currentBannerAd = bannerView

            val bannerRequest = StartAppBannerAdBase.StartAppBannerRequest(
                adm = requestParameters.adm(),
                transactionId = requestParameters.transactionId(),
                contextTag = requestParameters.contextTag(),
                originalId = startAppServerParams.originalId(),
                age = requestParameters.age(),
                gender = requestParameters.gender(),
            )
            // Pairs the error converter with the mediation listener, so the view's load results
            // and failures are delivered to the mediation side.
            val bannerListener = StartAppBannerListener(
                errorConverter,
                mediatedBannerAdapterListener
            )
            bannerView.loadAd(
                bannerRequest = bannerRequest,
                listener = bannerListener
            )
        } catch (exception: Throwable) {
            // Error code 1: loading failed with an exception
            mediatedBannerAdapterListener.onAdFailedToLoad(
                MediatedAdRequestError(1, exception.message ?: "Unknown reason")
            )
        }
    }

    override fun onInvalidate() {
        // The ?. call does nothing when no load has created a view. Clearing the field afterwards
        // makes a second invalidation a no-op.
        currentBannerAd?.destroy()
        currentBannerAd = null
    }

}
