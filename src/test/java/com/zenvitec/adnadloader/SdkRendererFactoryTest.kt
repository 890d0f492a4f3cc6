/*
 * Drives SdkRendererFactory for native networks under Robolectric. container holds title, body,
 * cta, a 100x50 media frame and sponsored, in that order. The image loader only records each URL
 * with its target view, and the clicks the renderer reports collect in clicked. create subscribes
 * and idles the main looper, so SDK answers posted there arrive before the assertions run.
 */
package com.zenvitec.adnadloader

import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zenvitec.adnadloader.AdnAdLoadData.AdnNetwork
import com.zenvitec.imageloader.ImageLoader
import com.kakao.adfit.ads.na.AdFitMediaView
import com.kakao.adfit.ads.na.AdFitNativeAdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SdkRendererFactoryTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val container = FrameLayout(context).apply { layoutParams = FrameLayout.LayoutParams(100, 100) }
    private val title = TextView(context).also { container.addView(it) }
    private val body = TextView(context).also { container.addView(it) }
    private val cta = TextView(context).also { container.addView(it) }
    private val media = FrameLayout(context).also { container.addView(it, FrameLayout.LayoutParams(100, 50)) }
    private val sponsored = LinearLayout(context).also { container.addView(it) }
    private val clicked = mutableListOf<View>()
    private val loadedImages = mutableListOf<Pair<String, ImageView>>()
    private val imageLoader = object : ImageLoader {
        override fun load(url: String, imageView: ImageView) { loadedImages += url to imageView }
    }

    private fun binder(sponsoredLayout: LinearLayout? = sponsored) = AdnViewBinder(
        container, title, media, bodyTextView = body, ctaView = cta, sponsoredLayout = sponsoredLayout,
        sdkAdClickListener = object : SdkAdClickListener {
            override fun onAdClicked(view: View) { clicked += view }
        },
    )

    private fun create(data: AdnAdLoadData) = SdkRendererFactory(context).create(data).awaitOnMainLooper()

    /**
     * Both renderers must put the same label first in sponsored. textSize reads back in pixels, so
     * 11f equals 11sp only where the scaled density is 1.
     */
    private fun assertSponsoredText() {
        val label = sponsored.getChildAt(0) as TextView
        assertEquals("Sponsored", label.text.toString())
        assertEquals(0xFF666666.toInt(), label.currentTextColor)
        assertEquals(11f, label.textSize)
    }

    @Test
    fun adFitNativeWrapsTheViewsAndRoutesTheCtaClickThroughTheTitle() {
        val renderer = create(
            AdnAdLoadData(AdnNetwork.ADFIT_NATIVE, "native-1", adInfoIconPosition = AdnAdLoadData.AdInfoIconPosition.LEFT_TOP)
        ).values().single()
        renderer.render(binder(), imageLoader)

        val adView = container.getChildAt(0) as AdFitNativeAdView
        assertSame(title, adView.getChildAt(0))
        assertEquals(Gravity.LEFT or Gravity.TOP, (adView.getChildAt(adView.childCount - 1).layoutParams as FrameLayout.LayoutParams).gravity)
        assertEquals(1, media.childCount)
        assertEquals(media, (media.getChildAt(0) as AdFitMediaView).parent)
        assertEquals("AdFit native ad native-1", title.text.toString())
        assertSponsoredText()

        cta.performClick()
        renderer.destroy()
        cta.performClick()
        assertEquals(listOf<View>(title), clicked)
    }

    @Test(expected = RuntimeException::class)
    fun adFitNativeNeedsASponsoredLayout() {
        create(AdnAdLoadData(AdnNetwork.ADFIT_NATIVE, "native-1")).values().single().render(binder(null), imageLoader)
    }

    @Test
    fun outbrainShowsTheFirstRecommendationAndOpensItOnClick() {
        val renderer = create(
            AdnAdLoadData(AdnNetwork.OUTBRAIN, "AR_1", publisherId = "KEY", referralUrl = "https://news.example.com/a/1")
        ).values().single()
        renderer.render(binder(), imageLoader)

        assertEquals("Story 1 for AR_1", title.text.toString())
        assertEquals("news.example.com", body.text.toString())
        val (url, thumbnail) = loadedImages.single()
        assertEquals("https://news.example.com/recommended/AR_1/1.jpg", url)
        assertSame(thumbnail, media.getChildAt(0))
        assertSponsoredText()

        cta.performClick()
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://news.example.com/recommended/AR_1/1", opened.dataString)
        renderer.destroy()
        cta.performClick()
        assertEquals(listOf<View>(cta), clicked)
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    @Test
    fun rendererLoadFailuresEndTheSingle() {
        create(AdnAdLoadData(AdnNetwork.OUTBRAIN, "", publisherId = "KEY", referralUrl = "https://news.example.com/"))
            .assertError { it.message == "Widget id is empty" }
        create(AdnAdLoadData(AdnNetwork.ADFIT_NATIVE, ""))
            .assertError { it.message == "Failure to load AdFit Ad, errorCode: 501" }
        create(AdnAdLoadData(AdnNetwork.FIVE_BANNER, "slot"))
            .assertError { it is IllegalStateException && it.message == "FIVE_BANNER is not integrated." }
    }
}
