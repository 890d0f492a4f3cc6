/*
 * Fills a native binder from one Outbrain recommendation. The content goes to the title, and the
 * source name goes to the profile name view or, if that is absent, to the body. A full-size,
 * centre-cropped ImageView goes into mediaView for the host's ImageLoader, and a sponsored label
 * goes into sponsoredLayout. The container and CTA share one click listener. destroy() detaches
 * it, using the list of clickable views that render() stores.
 */
package com.zenvitec.adnadloader.outbrain

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.zenvitec.adnadloader.AdnViewBinder
import com.zenvitec.adnadloader.SdkRenderer
import com.zenvitec.imageloader.ImageLoader
import com.outbrain.OBSDK.FetchRecommendations.OBRecommendation

class OutbrainRenderer(private val recommendation: OBRecommendation) : SdkRenderer() {
    private var clickableViews: List<View> = emptyList()

    override fun render(adnViewBinder: AdnViewBinder, imageLoader: ImageLoader) {
        adnViewBinder.titleTextView.text = recommendation.content
        (adnViewBinder.profileNameTextView ?: adnViewBinder.bodyTextView)?.text = recommendation.sourceName

        val thumbnail = ImageView(adnViewBinder.mediaView.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        // Clearing first leaves mediaView holding only this thumbnail, even if render runs again.
        adnViewBinder.mediaView.removeAllViews()
        adnViewBinder.mediaView.addView(thumbnail)
        imageLoader.load(recommendation.thumbnailUrl, thumbnail)

        // The label is added without clearing the layout, so rendering twice into the same layout
        // gives two labels.
        adnViewBinder.sponsoredLayout?.let { it.addView(createSponsoredTextView(it.context)) }

        // A click reports to the host first, then opens the recommendation's page.
        val clickListener = View.OnClickListener { view ->
            adnViewBinder.sdkAdClickListener?.onAdClicked(view)
            // FLAG_ACTIVITY_NEW_TASK is needed because view.context need not be an Activity. The
            // tests use the application context, and starting an activity from a non-Activity
            // context without this flag throws.
            view.context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(recommendation.url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
        clickableViews = listOfNotNull(adnViewBinder.containerView, adnViewBinder.ctaView)
        clickableViews.forEach { it.setOnClickListener(clickListener) }
    }

    override fun destroy() {
        clickableViews.forEach { it.setOnClickListener(null) }
        clickableViews = emptyList()
    }
}
