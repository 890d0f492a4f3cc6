/*
 * Loads a Five custom-layout banner through a Single, caches the loaded layout, and later places
 * it into a view binder's media container while forwarding load, error and click events to the
 * binder's listener. load must succeed before bind; otherwise bind reports "No fill". Errors and
 * onDestroy clear the cached layout, so a later bind also reports "No fill".
 */
package com.zenvitec.adnadloader.five

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.zenvitec.adnadloader.AdnAdLoadData
import com.zenvitec.adnadloader.AdnBannerViewBinder
import com.zenvitec.adnadloader.SdkBannerProvider
import com.zenvitec.lib.BuzzLog
import com.five_corp.ad.FiveAd
import com.five_corp.ad.FiveAdConfig
import com.five_corp.ad.FiveAdCustomLayout
import com.five_corp.ad.FiveAdFormat
import com.five_corp.ad.FiveAdInterface
import com.five_corp.ad.FiveAdListener
import com.five_corp.ad.FiveAdState
import io.reactivex.Single
import java.util.EnumSet

internal class FiveBannerProvider(
    private val adnAdLoadData: AdnAdLoadData
) : SdkBannerProvider {

    /**
     * Set only when a load finishes in the LOADED state; reset to null on any load error, on an
     * error after binding, and in onDestroy.
     */
    private var bannerView: FiveAdCustomLayout? = null

    private fun initializeSdk(context: Context) {
        // The SDK is configured for the custom layout format only, with test mode off.
        val config = FiveAdConfig(adnAdLoadData.publisherId).apply {
            formats = EnumSet.of(FiveAdFormat.CUSTOM_LAYOUT)
            isTest = false
        }
        FiveAd.initialize(context, config)
    }

    private fun removeFromParent(view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
    }

    /**
     * Detaches containerView from its parent, then walks up from mediaViewContainer making each
     * ancestor View visible, so a hidden ancestor cannot hide the banner; the walk ends at the
     * first parent that is not a View.
     */
    private fun showMediaContainers(viewBinder: AdnBannerViewBinder) {
        removeFromParent(viewBinder.containerView)
        var current: View? = viewBinder.mediaViewContainer
        while (current != null) {
            current.visibility = View.VISIBLE
            current = current.parent as? View
        }
    }

    private fun hideChildViews(viewGroup: ViewGroup) {
        for (i in 0 until viewGroup.childCount) {
            val child = viewGroup.getChildAt(i)
            child.visibility = View.GONE
            if (child is ViewGroup) hideChildViews(child)
        }
    }

    override fun bind(context: Context, viewBinder: AdnBannerViewBinder) {
        val view = bannerView
        if (view == null) {
            viewBinder.bannerAdEventListener?.onAdFailed(IllegalStateException("No fill"))
            return
        }
        showMediaContainers(viewBinder)
        // The banner is attached and onAdLoaded is reported at once, since it already loaded in
        // load.
        attachAdView(view, viewBinder)

        // Replaces the listener installed in load, so from here on callbacks go to the binder's
        // listener rather than the load Single.
        view.setListener(object : FiveAdListener {
            override fun onFiveAdLoad(adView: FiveAdInterface) {
                // A later load re-attaches the view, so onAdLoaded can fire more than once per
                // bind.
                attachAdView(view, viewBinder)
            }
            override fun onFiveAdError(adView: FiveAdInterface, errorCode: FiveAdListener.ErrorCode) {
                bannerView = null
                viewBinder.bannerAdEventListener?.onAdFailed(
                    IllegalStateException("FiveBannerProvider ${errorCode.name}")
                )
            }
            override fun onFiveAdClick(adView: FiveAdInterface) {
                viewBinder.bannerAdEventListener?.onAdClicked()
            }
            override fun onFiveAdClose(adView: FiveAdInterface) {}
            override fun onFiveAdStart(adView: FiveAdInterface) {}
            override fun onFiveAdPause(adView: FiveAdInterface) {}
            override fun onFiveAdResume(adView: FiveAdInterface) {}
            override fun onFiveAdViewThrough(adView: FiveAdInterface) {}
            override fun onFiveAdReplay(adView: FiveAdInterface) {}
            override fun onFiveAdImpressionImage(adView: FiveAdInterface) {}
            override fun onFiveAdStall(adView: FiveAdInterface) {}
            override fun onFiveAdRecover(adView: FiveAdInterface) {}
        })
    }

    private fun attachAdView(view: FiveAdCustomLayout, viewBinder: AdnBannerViewBinder) {
        // Android refuses to add a View that still has a parent, so it is detached from any
        // previous container first.
        removeFromParent(view)
        // Clearing the container keeps the banner as its only child.
        viewBinder.mediaViewContainer.removeAllViews()
        viewBinder.mediaViewContainer.addView(view)
        viewBinder.bannerAdEventListener?.onAdLoaded()
    }

    override fun onResume() {
        // No-op
    }

    override fun onPause() {
        // No-op
    }

    override fun onDestroy() {
        bannerView = null
    }

    override fun load(context: Context): Single<View> {
        // The SDK is initialized only if it isn't already, so repeated loads reuse one
        // initialization.
        if (!FiveAd.isInitialized()) {
            initializeSdk(context)
        }
        // A new layout and load start for each subscription; every emission checks isDisposed so a
        // cancelled subscriber receives nothing.
        return Single.create<View> { emitter ->
            val layout = FiveAdCustomLayout(context, adnAdLoadData.placementId)
            layout.setListener(object : FiveAdListener {
                override fun onFiveAdLoad(adView: FiveAdInterface) {
                    // A load callback in any state other than LOADED is turned into an error
                    // instead of a success.
                    if (adView.state == FiveAdState.LOADED) {
                        bannerView = layout
                        if (!emitter.isDisposed) {
                            emitter.onSuccess(layout)
                        }
                    } else {
                        BuzzLog.e(LOG_TAG, "AD not loaded: ${adView.state}")
                        if (!emitter.isDisposed) {
                            emitter.onError(IllegalStateException("$LOG_TAG AD not loaded: ${adView.state}"))
                        }
                    }
                }
                override fun onFiveAdError(adView: FiveAdInterface, errorCode: FiveAdListener.ErrorCode) {
                    BuzzLog.d(LOG_TAG, errorCode.name)
                    bannerView = null
                    if (!emitter.isDisposed) {
                        emitter.onError(IllegalStateException("$LOG_TAG ${errorCode.name}"))
                    }
                }
                override fun onFiveAdClick(adView: FiveAdInterface) {}
                override fun onFiveAdClose(adView: FiveAdInterface) {}
                override fun onFiveAdStart(adView: FiveAdInterface) {}
                override fun onFiveAdPause(adView: FiveAdInterface) {}
                override fun onFiveAdResume(adView: FiveAdInterface) {}
                override fun onFiveAdViewThrough(adView: FiveAdInterface) {}
                override fun onFiveAdReplay(adView: FiveAdInterface) {}
                override fun onFiveAdImpressionImage(adView: FiveAdInterface) {}
                override fun onFiveAdStall(adView: FiveAdInterface) {}
                override fun onFiveAdRecover(adView: FiveAdInterface) {}
            })
            // The load runs asynchronously; the Single completes only through the listener
            // callbacks above.
            layout.loadAdAsync()
        }
    }

    companion object {
        private const val LOG_TAG = "FiveBannerProvider"
    }
}
