/*
 * Loads an AdFit banner and then attaches it to a host layout, relaying its events. load()
 * inflates a BannerAdView and starts the request. On success it keeps the view in bannerView and
 * emits it. bind() moves that stored view into the binder's media container and forwards SDK
 * callbacks to the binder's listener. bannerView is the state shared by load, bind and the
 * lifecycle methods, so bind must follow a successful load, and onDestroy clears it.
 */
package com.zenvitec.adnadloader.adfit

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.zenvitec.adnadloader.AdnAdLoadData
import com.zenvitec.adnadloader.AdnBannerViewBinder
import com.zenvitec.adnadloader.R
import com.zenvitec.adnadloader.SdkBannerProvider
import com.kakao.adfit.ads.AdListener
import com.kakao.adfit.ads.ba.BannerAdView
import io.reactivex.Single
import java.io.IOException

class AdFitBannerProvider(
    private val adnAdLoadData: AdnAdLoadData
) : SdkBannerProvider {
    /**
     * Null until a load succeeds, and null again after onDestroy.
     */
    private var bannerView: BannerAdView? = null

    /**
     * A view can have only one parent, so the banner is detached from any earlier container before
     * addView.
     */
    private fun removeFromParent(view: View) {
        val parent = view.parent
        if (parent is ViewGroup) {
            parent.removeView(view)
        }
    }

    // Hides everything inside the container, then makes the media view container and its ancestors visible
    private fun showAncestors(adnBannerViewBinder: AdnBannerViewBinder) {
        hideChildren(adnBannerViewBinder.containerView)
        var viewToShow: View? = adnBannerViewBinder.mediaViewContainer
        // Walks upward until the parent is no longer a View, such as the window root.
        while (viewToShow != null) {
            viewToShow.visibility = View.VISIBLE
            val parent = viewToShow.parent
            viewToShow = if (parent is View) parent else null
        }
    }

    /**
     * Recurses depth first, so every descendant ends up GONE, not just the direct children.
     */
    private fun hideChildren(viewGroup: ViewGroup) {
        for (i in 0 until viewGroup.childCount) {
            val view = viewGroup.getChildAt(i)
            view.visibility = View.GONE
            if (view is ViewGroup) {
                hideChildren(view)
            }
        }
    }

    /**
     * 202 becomes an IOException, the other listed codes become IllegalStateException with a fixed
     * message, and any other code becomes a plain Exception; the code is appended to each message.
     */
    private fun exceptionFromErrorCode(errorCode: Int) = when (errorCode) {
        301 -> IllegalStateException("Received invalid data type: $errorCode")
        302 -> IllegalStateException("No Fill: $errorCode")
        202 -> IOException("Failed to request ad due to network problem: $errorCode")
        501 -> IllegalStateException("Failed to load ads: $errorCode")
        601 -> IllegalStateException("Unknown error has occurred in the SDK: $errorCode")
        else -> Exception("Unknown Error: $errorCode")
    }

    override fun bind(context: Context, viewBinder: AdnBannerViewBinder) {
        val bannerView = bannerView
        if (bannerView == null) {
            viewBinder.bannerAdEventListener?.onAdFailed(IllegalStateException("No fill"))
            return
        }
        // Visibility is reset before the banner is moved, and the media container is emptied so
        // that it holds only this banner.
        showAncestors(viewBinder)
        removeFromParent(bannerView)
        viewBinder.mediaViewContainer.removeAllViews()
        viewBinder.mediaViewContainer.addView(bannerView)
        viewBinder.bannerAdEventListener?.onAdLoaded()

        // Replaces the listener that load() cleared, so later SDK events on this banner reach the
        // binder's listener, with errors mapped through exceptionFromErrorCode.
        this.bannerView?.setAdListener(object : AdListener {
            override fun onAdLoaded() {
                viewBinder.bannerAdEventListener?.onAdLoaded()
            }

            override fun onAdFailed(errorCode: Int) {
                viewBinder.bannerAdEventListener?.onAdFailed(exceptionFromErrorCode(errorCode))
            }

            override fun onAdClicked() {
                viewBinder.bannerAdEventListener?.onAdClicked()
            }
        })
    }

    override fun onResume() {
        bannerView?.resume()
    }

    override fun onPause() {
        bannerView?.pause()
    }

    override fun onDestroy() {
        bannerView?.destroy()
        bannerView = null
    }

    override fun load(context: Context): Single<View> {
        // Each subscription inflates and requests a new banner; inflating against a throwaway
        // FrameLayout without attaching lets the root layout params be resolved.
        return Single.create { emitter ->
            val bannerAdView =
                LayoutInflater.from(context).inflate(R.layout.view_adfit_banner, FrameLayout(context), false) as BannerAdView

            bannerAdView.setAdListener(object : AdListener {
                override fun onAdLoaded() {
                    // Stored only on success, so bind() reports no fill unless a load has
                    // completed. A banner it replaces is destroyed.
                    bannerView?.destroy()
                    bannerView = bannerAdView
                    if (!emitter.isDisposed) emitter.onSuccess(bannerAdView)
                    // The listener is dropped after the first result, so later events don't reach
                    // this finished emitter.
                    bannerAdView.setAdListener(null)
                }

                override fun onAdFailed(errorCode: Int) {
                    if (!emitter.isDisposed) emitter.onError(exceptionFromErrorCode(errorCode))
                    // A failed view is destroyed and not stored, which leaves any earlier banner
                    // in place.
                    bannerAdView.destroy()
                    bannerAdView.setAdListener(null)
                }

                override fun onAdClicked() { }
            })

            bannerAdView.setTestMode(false)
            bannerAdView.setClientId(adnAdLoadData.placementId)
            bannerAdView.loadAd()
        }
    }
}
