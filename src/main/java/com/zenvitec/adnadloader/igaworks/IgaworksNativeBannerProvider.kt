/*
 * Loads a native ad through the IGAWorks SSP SDK and then copies its content into the host app's
 * banner views. load must succeed first: it inflates the ad layout, wires the SDK view binder, and
 * on success stores the ad view and its main image in the two fields. bind reads those fields,
 * puts the ad view at the bottom of the host container, copies title, description, call-to-action
 * text and icon into the host views, hides the SDK's own copies, and moves the main image into the
 * media container. onDestroy releases the ad and clears both fields, so bind reports failure until
 * another load succeeds.
 */
package com.zenvitec.adnadloader.igaworks

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.zenvitec.adnadloader.AdnAdLoadData
import com.zenvitec.adnadloader.AdnBannerViewBinder
import com.zenvitec.adnadloader.R
import com.zenvitec.adnadloader.SdkBannerProvider
import com.zenvitec.lib.BuzzLog
import com.igaworks.ssp.IgawSSP
import com.igaworks.ssp.SSPErrorCode
import com.igaworks.ssp.part.nativead.IgawNativeAd
import com.igaworks.ssp.part.nativead.binder.IgawViewBinder
import com.igaworks.ssp.part.nativead.listener.INativeAdEventCallbackListener

import io.reactivex.Single

class IgaworksNativeBannerProvider(private val adnAdLoadData: AdnAdLoadData) : SdkBannerProvider {

    /**
     * Set only when a load succeeds; cleared when a load fails, when the listener installed by
     * bind reports a failure, and in onDestroy. While it is null, bind reports "Ad not available".
     */
    private var igawNativeAd: IgawNativeAd? = null
    /**
     * Found inside the loaded ad view. Because bind moves it into the host media container, after
     * a bind it is no longer a child of the ad view.
     */
    private var imageView: ImageView? = null

    private fun removeNativeAdViews(containerView: FrameLayout) {
        // Collects the matching children first and removes them afterwards, because removing
        // inside the index loop would shift later indices and skip views. With children [A, ad1,
        // B, ad2], both ads go and A and B stay.
        val removeViews = (0 until containerView.childCount).filter { containerView.getChildAt(it) is IgawNativeAd }.map { containerView.getChildAt(it) }
        removeViews.forEach {
            containerView.removeView(it)
        }
    }

    /**
     * Walks up to the root, so a host view is revealed even when any ancestor was gone or
     * invisible. A null view does nothing.
     */
    private fun makeAncestorsVisible(view: View?) {
        var currentView: View? = view
        while (currentView != null) {
            currentView.visibility = View.VISIBLE
            currentView = currentView.parent as? View
        }
    }

    private fun detachFromParent(view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
    }

    override fun bind(
        context: Context,
        viewBinder: AdnBannerViewBinder,
    ) {
        val nativeAd = this.igawNativeAd

        if (nativeAd == null) {
            viewBinder.bannerAdEventListener?.onAdFailed(IllegalStateException("Ad not available"))
        } else {
            removeNativeAdViews(viewBinder.containerView)
            // addView throws if the view already has a parent, which happens when bind runs again
            // for an ad view already placed in a container.
            detachFromParent(nativeAd)
            // Index 0 makes the ad view draw first, beneath the container's other children.
            viewBinder.containerView.addView(nativeAd, 0)

            // The four blocks below share one rule. If the SDK layout lacks the view, the host
            // counterpart is hidden. Otherwise its content is copied, the host view and its
            // ancestors are made visible, and the SDK view is hidden so the content appears only
            // once.
            nativeAd.findViewById<TextView?>(R.id.igawNativeAdTitle).let { title ->
                if (title == null) {
                    viewBinder.titleTextView?.visibility = View.GONE
                } else {
                    viewBinder.titleTextView?.text = title.text
                    makeAncestorsVisible(viewBinder.titleTextView)
                    title.visibility = View.GONE
                }
            }

            nativeAd.findViewById<TextView?>(R.id.igawNativeAdDescription).let { description ->
                if (description == null) {
                    viewBinder.bodyTextView?.visibility = View.GONE
                } else {
                    viewBinder.bodyTextView?.text = description.text
                    makeAncestorsVisible(viewBinder.bodyTextView)
                    description.visibility = View.GONE
                }
            }

            nativeAd.findViewById<TextView?>(R.id.igawNativeAdCtaPlaceholder).let { cta ->
                if (cta == null) {
                    viewBinder.ctaView?.visibility = View.GONE
                } else {
                    viewBinder.ctaView?.text = cta.text
                    makeAncestorsVisible(viewBinder.ctaView)
                    cta.visibility = View.GONE
                }
            }

            nativeAd.findViewById<ImageView?>(R.id.igawNativeAdIcon).let { icon ->
                if (icon == null) {
                    viewBinder.iconView?.visibility = View.GONE
                } else {
                    viewBinder.iconView?.setImageDrawable(icon.drawable)
                    makeAncestorsVisible(viewBinder.iconView)
                    icon.visibility = View.GONE
                }
            }

            if (imageView == null) {
                viewBinder.mediaViewContainer.visibility = View.GONE
            } else {
                // The image is still a child of the ad view and must be detached. removeAllViews
                // drops media left by an earlier bind.
                imageView?.let { mainImage ->
                    detachFromParent(mainImage)
                    viewBinder.mediaViewContainer.apply {
                        removeAllViews()
                        addView(mainImage)
                    }
                    // The image now sits inside mediaViewContainer, so this also reveals that
                    // container even if it was hidden before.
                    makeAncestorsVisible(imageView)
                }
            }

            viewBinder.bannerAdEventListener?.onAdLoaded()

            // Replaces the listener set in load, so later SDK events reach this binder's listener.
            // A failure clears igawNativeAd, so later binds fail.
            nativeAd.setNativeAdEventCallbackListener(object : INativeAdEventCallbackListener {
                override fun onNativeAdLoadSuccess() {
                    viewBinder.bannerAdEventListener?.onAdLoaded()
                }

                override fun onNativeAdLoadFailed(sspErrorCode: SSPErrorCode?) {
                    this@IgaworksNativeBannerProvider.igawNativeAd = null
                    viewBinder.bannerAdEventListener?.onAdFailed(IgaworksException(sspErrorCode?.errorMessage))
                }

                override fun onImpression() {
                    BuzzLog.i(TAG, "Ad Impressed")
                }

                override fun onClicked() {
                    viewBinder.bannerAdEventListener?.onAdClicked()
                }
            })
        }
    }

    override fun onResume() {
        // nothing to do
    }

    override fun onPause() {
        // nothing to do
    }

    override fun onDestroy() {
        // Releases the SDK ad before the reference is dropped.
        igawNativeAd?.destroy()
        igawNativeAd = null
        imageView = null
    }

    override fun load(context: Context): Single<View> {
        // The lambda runs once per subscription, so each subscriber inits the SDK and inflates a
        // fresh ad view.
        return Single.create { emitter ->
            IgawSSP.init(context)
            val nativeAd = LayoutInflater.from(context)
                .inflate(R.layout.view_igaworks_native_banner, FrameLayout(context), false) as IgawNativeAd
            nativeAd.setPlacementId(adnAdLoadData.placementId)

            // Maps ids in the inflated layout to SDK roles. bind later looks up these same ids to
            // copy their content.
            val viewBinder =
                IgawViewBinder.Builder(R.id.igawNativeAdView)
                    .titleViewId(R.id.igawNativeAdTitle)
                    .iconImageViewId(R.id.igawNativeAdIcon)
                    .mainImageViewId(R.id.igawNativeAdMainImage)
                    .descViewId(R.id.igawNativeAdDescription)
                    .callToActionId(R.id.igawNativeAdCtaPlaceholder)
                    .build()
            nativeAd.setIgawViewBinder(viewBinder)

            nativeAd.setNativeAdEventCallbackListener(object : INativeAdEventCallbackListener {
                override fun onNativeAdLoadSuccess() {
                    // If the subscriber has disposed, nothing is stored or emitted, so a later
                    // bind still sees the previous state.
                    if (!emitter.isDisposed) {
                        this@IgaworksNativeBannerProvider.igawNativeAd = nativeAd
                        imageView = nativeAd.findViewById(R.id.igawNativeAdMainImage)
                        emitter.onSuccess(nativeAd)
                    }
                }

                override fun onNativeAdLoadFailed(sspErrorCode: SSPErrorCode?) {
                    // Cleared even when disposed, so a failed load always invalidates the stored
                    // ad.
                    this@IgaworksNativeBannerProvider.igawNativeAd = null
                    if (!emitter.isDisposed) {
                        emitter.onError(IgaworksException(sspErrorCode?.errorMessage))
                    }
                }

                override fun onImpression() {
                    // Unused
                }

                override fun onClicked() {
                    // Unused
                }
            })
            // Called only after the listener is attached, so no result arrives before it can be
            // handled.
            nativeAd.loadAd()
        }
    }

    companion object {
        private const val TAG = "IgaworksNativeBannerProvider"
    }
}
