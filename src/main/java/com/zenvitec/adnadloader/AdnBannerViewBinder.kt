package com.zenvitec.adnadloader

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.view.ViewGroup

/**
 * The host app's views that a banner provider binds into, and the listener it reports to.
 */
class AdnBannerViewBinder(
    val containerView: FrameLayout,
    val mediaViewContainer: ViewGroup,
    val titleTextView: TextView? = null,
    val bodyTextView: TextView? = null,
    val ctaView: TextView? = null,
    val iconView: ImageView? = null,
    val bannerAdEventListener: BannerAdEventListener? = null,
) {
    /**
     * onAdFailed also fires when bind runs before a load or after onDestroy, with "No fill" or "Ad
     * not available".
     */
    interface BannerAdEventListener {
        fun onAdLoaded()
        fun onAdFailed(throwable: Throwable)
        fun onAdClicked()
    }
}
