// Stand-in for the StartApp SDK's banner (an ad service): a blank view that reports its own events.
package com.startapp.sdk.ads.banner

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.startapp.sdk.adsbase.StartAppSDK

interface BannerListener {
    fun onReceiveAd(view: View)
    fun onFailedToReceiveAd(view: View?)
    fun onImpression(view: View)
    fun onClick(view: View)
}

class Banner(context: Context) : FrameLayout(context) {
    private var listener: BannerListener? = null
    var errorMessage: String? = null
        private set
    var request: Map<String, Any?> = emptyMap()
        private set

    init {
        setOnClickListener { listener?.onClick(this) }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        listener?.onImpression(this)
    }

    fun setBannerListener(listener: BannerListener?) {
        this.listener = listener
    }

    fun loadAd(width: Int, height: Int, fields: Map<String, Any?>) {
        request = fields + mapOf("width" to width, "height" to height)
        // The stub answers at once, inside loadAd, from whether an app id is set; the real SDK
        // loads an ad over the network and reports later.
        if (StartAppSDK.appId.isNullOrBlank()) {
            errorMessage = "StartApp SDK is not initialized"
            listener?.onFailedToReceiveAd(this)
        } else {
            listener?.onReceiveAd(this)
        }
    }
}
