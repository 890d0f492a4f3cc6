/*
 * Loads an IgawSSP 300x250 banner through an RxJava Single and later moves that banner into views
 * supplied by a binder. load keeps the banner that received an ad in bannerView and stops any
 * older one. bind then reparents that banner into the binder's media container, makes the
 * container chain visible and forwards later banner events to the binder's listener. bind needs a
 * successful load first, otherwise it reports "No fill". onResume, onPause and onDestroy pass
 * lifecycle calls to the stored banner, and onDestroy also drops it.
 */
package com.zenvitec.adnadloader.igaworks

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.zenvitec.adnadloader.AdnAdLoadData
import com.zenvitec.adnadloader.AdnBannerViewBinder
import com.zenvitec.adnadloader.SdkBannerProvider
import com.igaworks.ssp.AdSize
import com.igaworks.ssp.IgawSSP
import com.igaworks.ssp.SSPErrorCode
import com.igaworks.ssp.part.banner.IgawBannerAd
import com.igaworks.ssp.part.banner.listener.IBannerEventCallbackListener
import io.reactivex.Single

/**
 * Keeps only the banner that last received an ad. bind reuses it, and load stops and replaces it.
 */
class IgaworksBannerProvider(private val adnAdLoadData: AdnAdLoadData) : SdkBannerProvider {
    private var bannerView: IgawBannerAd? = null

    /**
     * Replaces whatever the media container holds with the banner and centres it. addView has just
     * given the banner layout params of the container's type, which the casts below rely on. Other
     * container types keep their default placement.
     */
    private fun attachBanner(viewBinder: AdnBannerViewBinder, banner: View) {
        // Detach previous banner view
        viewBinder.mediaViewContainer.removeAllViews()

        viewBinder.mediaViewContainer.addView(banner)

        if (viewBinder.mediaViewContainer is FrameLayout) {
            banner.layoutParams = (banner.layoutParams as FrameLayout.LayoutParams).apply {
                gravity = Gravity.CENTER
            }
        } else if (viewBinder.mediaViewContainer is ConstraintLayout) {
            banner.layoutParams = (banner.layoutParams as ConstraintLayout.LayoutParams).apply {
                topToTop = ConstraintSet.PARENT_ID
                bottomToBottom = ConstraintSet.PARENT_ID
                startToStart = ConstraintSet.PARENT_ID
                endToEnd = ConstraintSet.PARENT_ID
            }
        }
    }

    private fun detachFromParent(view: View) {
        view.parent
            ?.let { it as? ViewGroup }
            ?.removeView(view)
    }

    /**
     * Detaches containerView, then walks from the media container up through every ancestor, so a
     * container hidden by any parent becomes visible again.
     */
    private fun showBinderViews(adnBannerViewBinder: AdnBannerViewBinder) {
        // Detach the container view from its parent
        detachFromParent(adnBannerViewBinder.containerView)

        // Make the media container and all its parent views visible
        adnBannerViewBinder.mediaViewContainer.apply {
            var view: View? = this
            while (view != null) {
                view.visibility = View.VISIBLE

                view = view.parent as? View
            }
        }
    }

    private fun hideChildren(viewGroup: ViewGroup) {
        val count = viewGroup.childCount
        for (i in 0 until count) {
            viewGroup.getChildAt(i)
                .apply {
                    visibility = View.GONE

                    if (this is ViewGroup) {
                        hideChildren(this)
                    }
                }
        }
    }

    @SuppressLint("CheckResult")
    override fun bind(context: Context, viewBinder: AdnBannerViewBinder) {
        // Reuse happens only when a banner is stored and reports isDisplayed; a missing or
        // undisplayed banner falls through to the "No fill" failure.
        bannerView
            ?.takeIf {
                it.isDisplayed
            }?.also { banner ->
                // Show parent views if hidden
                showBinderViews(viewBinder)

                // The banner may still sit in an earlier binder's container, and a view that has a
                // parent cannot be added to another.
                detachFromParent(banner)
                attachBanner(viewBinder, banner)

                viewBinder.bannerAdEventListener?.onAdLoaded()

                // Replaces the listener installed by load, so refreshed ads, failures and clicks
                // now reach this binder. A failure drops the banner, so the next bind reports no
                // fill.
                bannerView?.setBannerEventCallbackListener(object : IBannerEventCallbackListener {
                    override fun OnBannerAdReceiveSuccess() {
                        viewBinder.bannerAdEventListener?.onAdLoaded()
                    }

                    override fun OnBannerAdReceiveFailed(errorCode: SSPErrorCode?) {
                        bannerView = null

                        viewBinder.bannerAdEventListener?.onAdFailed(IgaworksException(errorCode?.errorMessage))
                    }

                    override fun OnBannerAdClicked() {
                        viewBinder.bannerAdEventListener?.onAdClicked()
                    }
                })
            } ?: run {
            viewBinder.bannerAdEventListener?.onAdFailed(IllegalStateException("No fill"))
        }
    }

    override fun onResume() {
        bannerView?.onResume()
    }

    override fun onPause() {
        bannerView?.onPause()
    }

    /**
     * Stopped before the reference is cleared, so the banner is shut down and not just forgotten.
     */
    override fun onDestroy() {
        bannerView?.stopAd()
        bannerView = null
    }

    override fun load(context: Context): Single<View> {
        return Single.create<View> { emitter ->
            IgawSSP.init(context)
            val ad = IgawBannerAd(context).apply {
                setPlacementId(adnAdLoadData.placementId)
                setAdSize(AdSize.BANNER_300x250)
                setRefreshTime(30)
                loadAd()
            }
            ad.setBannerEventCallbackListener(object: IBannerEventCallbackListener {
                override fun OnBannerAdReceiveSuccess() {
                    // A refresh makes the same ad succeed again, so only a different, older banner
                    // is stopped; the identity check keeps the current one running.
                    if (bannerView !== ad) bannerView?.stopAd()
                    bannerView = ad

                    // After the first onSuccess the emitter counts as disposed, so later refresh
                    // successes only update bannerView.
                    if (!emitter.isDisposed) {
                        emitter.onSuccess(ad)
                    }
                }

                override fun OnBannerAdReceiveFailed(errorCode: SSPErrorCode?) {
                    if (bannerView !== ad) bannerView?.stopAd()
                    bannerView = null

                    if (!emitter.isDisposed) {
                        emitter.onError(IgaworksException(errorCode?.errorMessage))
                    }

                    // The failed banner is unhooked and stopped so it cannot call back again.
                    ad.setBannerEventCallbackListener(null)
                    ad.stopAd()
                }

                override fun OnBannerAdClicked() { }
            })
        }
    }

    companion object
}
