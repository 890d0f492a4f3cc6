/*
 * Renders an AdFit native ad into a host layout described by an AdnViewBinder. render() installs
 * the optional click forwarder, then builds an AdFitNativeAdLayout and binds it. Building wraps
 * the children of the container and media views in AdFit's own view types, so the host hierarchy
 * gains one extra level on each render. Optional body, profile and CTA views are wired only when
 * present, while a missing sponsoredLayout aborts with an exception. destroy() unbinds.
 */
package com.zenvitec.adnadloader.adfit

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.zenvitec.adnadloader.AdnViewBinder
import com.zenvitec.adnadloader.SdkAdClickListener
import com.zenvitec.adnadloader.SdkRenderer
import com.zenvitec.imageloader.ImageLoader
import com.kakao.adfit.ads.na.AdFitMediaView
import com.kakao.adfit.ads.na.AdFitNativeAdBinder
import com.kakao.adfit.ads.na.AdFitNativeAdLayout
import com.kakao.adfit.ads.na.AdFitNativeAdView

class AdFitRenderer(private val adFitNativeAdBinder: AdFitNativeAdBinder) : SdkRenderer() {

    private fun buildLayout(adnViewBinder: AdnViewBinder): AdFitNativeAdLayout {
        val layoutBuilder = AdFitNativeAdLayout.Builder(createNativeAdView(adnViewBinder.containerView))
            .setTitleView(adnViewBinder.titleTextView)
            .setMediaView(createMediaView(adnViewBinder.mediaView))
        if (adnViewBinder.bodyTextView != null) {
            layoutBuilder.setBodyView(adnViewBinder.bodyTextView)
        }
        if (adnViewBinder.profileIconView != null) {
            layoutBuilder.setProfileIconView(adnViewBinder.profileIconView)
        }
        if (adnViewBinder.profileNameTextView != null) {
            layoutBuilder.setProfileNameView(adnViewBinder.profileNameTextView)
        }
        // The CTA is not registered with the layout; clicks on it are redirected to the title view
        // by CtaClickListener.
        if (adnViewBinder.ctaView != null) {
            adnViewBinder.ctaView.setOnClickListener(CtaClickListener(adnViewBinder))
        }
        // This check runs after the builder and the CTA listener are already set up, so a missing
        // sponsoredLayout throws a RuntimeException before bind is reached, with the CTA listener
        // still attached.
        val sponsoredLayout = adnViewBinder.sponsoredLayout
        if (sponsoredLayout != null) {
            addSponsoredText(sponsoredLayout)
        } else {
            throw RuntimeException("sponsoredLayout is required for AdFit Native Ad")
        }
        return layoutBuilder.build()
    }

    private fun createNativeAdView(containerView: ViewGroup): AdFitNativeAdView {
        val context = resolveActivityContext(containerView)
        val adfitNativeAdView = AdFitNativeAdView(context)
        moveChildrenInto(containerView, adfitNativeAdView)
        return adfitNativeAdView
    }

    private fun createMediaView(mediaView: ViewGroup): AdFitMediaView {
        val context = resolveActivityContext(mediaView)
        val adfitMediaView = AdFitMediaView(context)
        moveChildrenInto(mediaView, adfitMediaView)
        return adfitMediaView
    }

    /**
     * Only one ContextWrapper level is unwrapped; deeper wrapping or a non-Activity base keeps the
     * view's own context.
     */
    private fun resolveActivityContext(view: View): Context {
        // ContextWrapper가 Activity를 감싸고 있으면 Activity를 context로 사용
        val viewContext = view.context
        return if (viewContext is ContextWrapper && viewContext.baseContext is Activity) {
            viewContext.baseContext
        } else {
            viewContext
        }
    }

    private fun moveChildrenInto(parentView: ViewGroup, subParentView: ViewGroup) {
        // ViewGroup LayoutParams 상속
        subParentView.layoutParams = FrameLayout.LayoutParams(parentView.layoutParams)

        // 하위 View들에 대한 reference 임시 저장
        val subViews = ArrayList<View>()
        // Children are collected first because a view still attached to parentView cannot be added
        // to another parent.
        for (i in 0 until parentView.childCount) {
            subViews.add(parentView.getChildAt(i))
        }
        parentView.removeAllViews()

        // subViews들을 subParentView로 옮김
        for (subView in subViews) {
            subParentView.addView(subView)
        }

        // Afterwards parentView has exactly one child, the wrapper, which holds the original
        // children in their old order.
        parentView.addView(subParentView)
    }

    private fun addSponsoredText(sponsoredLayout: ViewGroup) {
        sponsoredLayout.addView(createSponsoredTextView(sponsoredLayout.context))
    }

    private fun setClickListener(sdkAdClickListener: SdkAdClickListener) {
        adFitNativeAdBinder.setOnAdClickListener(object : AdFitNativeAdBinder.OnAdClickListener {
            override fun onAdClicked(view: View) {
                sdkAdClickListener.onAdClicked(view)
            }
        })
    }

    override fun render(adnViewBinder: AdnViewBinder, imageLoader: ImageLoader) {
        // The click listener is set on the binder before bind, and only when the host supplied
        // one.
        adnViewBinder.sdkAdClickListener?.let { sdkAdClickListener -> setClickListener(sdkAdClickListener) }
        adFitNativeAdBinder.bind(buildLayout(adnViewBinder))
    }

    /**
     * Undoes the bind done in render().
     */
    override fun destroy() {
        adFitNativeAdBinder.unbind()
    }

    /**
     * Calls the title view's click handler, so a CTA tap behaves like a tap on the title.
     */
    private class CtaClickListener(private val binder: AdnViewBinder) : View.OnClickListener {
        override fun onClick(view: View) {
            binder.titleTextView.callOnClick()
        }
    }
}
