/*
 * Drives SdkBannerProviderFactory under Robolectric and records every listener callback in events,
 * so each test checks the exact order of loaded, clicked and failed reports. load and loadError
 * subscribe and idle the main looper so that posted SDK answers run. Each demands exactly one
 * value or exactly one error. The tests then bind into shared host views, click the view the
 * provider placed, and step the provider through pause, resume and destroy.
 */
package com.zenvitec.adnadloader

import android.content.Context
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.zenvitec.adnadloader.AdnAdLoadData.AdnNetwork
import com.zenvitec.adnadloader.adfit.AdFitBannerProvider
import com.zenvitec.adnadloader.five.FiveBannerProvider
import com.zenvitec.adnadloader.igaworks.IgaworksBannerProvider
import com.zenvitec.adnadloader.igaworks.IgaworksException
import com.zenvitec.adnadloader.igaworks.IgaworksNativeBannerProvider
import com.five_corp.ad.FiveAdCustomLayout
import com.igaworks.ssp.part.banner.IgawBannerAd
import com.igaworks.ssp.part.nativead.IgawNativeAd
import com.kakao.adfit.ads.ba.BannerAdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SdkBannerProviderFactoryTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val events = mutableListOf<String>()
    private val container = FrameLayout(context)
    /**
     * media starts as container's only child. The IGAWorks native test expects the provider to put
     * its ad view at index 0 of container.
     */
    private val media = FrameLayout(context).also { container.addView(it) }
    private val title = TextView(context)
    private val body = TextView(context)
    private val cta = TextView(context)
    private val icon = ImageView(context)

    /**
     * media is the default media container. The ConstraintLayout test passes its own parent to
     * check how the banner is laid out there.
     */
    private fun binder(mediaViewContainer: ViewGroup = media) = AdnBannerViewBinder(
        container, mediaViewContainer, title, body, cta, icon,
        object : AdnBannerViewBinder.BannerAdEventListener {
            override fun onAdLoaded() { events += "loaded" }
            override fun onAdFailed(throwable: Throwable) { events += "failed: ${throwable.message}" }
            override fun onAdClicked() { events += "clicked" }
        },
    )

    /**
     * assertNoErrors runs first, so a failed load shows its error. single() then throws if the
     * Single emitted no value, which happens when a provider never answered.
     */
    private fun load(data: AdnAdLoadData): SdkBannerProvider =
        SdkBannerProviderFactory().create(context, data).awaitOnMainLooper().assertNoErrors().values().single()

    private fun loadError(data: AdnAdLoadData): Throwable =
        SdkBannerProviderFactory().create(context, data).awaitOnMainLooper().errors().single()

    @Test
    fun adFitBannerBindsReportsClicksAndNoFillAfterDestroy() {
        val provider = load(AdnAdLoadData(AdnNetwork.ADFIT_BANNER, "DAN-1"))
        provider.bind(context, binder())
        (media.getChildAt(0) as BannerAdView).performClick()
        provider.onDestroy()
        provider.bind(context, binder())
        assertEquals(listOf("loaded", "clicked", "failed: No fill"), events)
    }

    @Test
    fun fiveBannerBindsAndReportsClicks() {
        val provider = load(AdnAdLoadData(AdnNetwork.FIVE_BANNER, "slot-1", publisherId = "five-app"))
        provider.bind(context, binder())
        (media.getChildAt(0) as FiveAdCustomLayout).performClick()
        assertEquals(listOf("loaded", "clicked"), events)
    }

    @Test
    fun igaworksBannerCentresInFrameLayoutAndRefreshesOnlyWhileResumed() {
        val provider = load(AdnAdLoadData(AdnNetwork.IGAWORKS_BANNER, "igaw-1"))
        provider.bind(context, binder())
        val banner = media.getChildAt(0) as IgawBannerAd
        assertEquals(Gravity.CENTER, (banner.layoutParams as FrameLayout.LayoutParams).gravity)
        banner.performClick()

        provider.onPause()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        assertEquals(listOf("loaded", "clicked"), events)
        provider.onResume()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        assertEquals(listOf("loaded", "clicked", "loaded"), events)
    }

    @Test
    fun igaworksBannerIsConstrainedToAConstraintLayoutParent() {
        // When the media container is a ConstraintLayout, the banner is constrained to the parent
        // on all four sides. ConstraintLayout centres a view constrained this way, matching the
        // gravity used in a FrameLayout.
        val provider = load(AdnAdLoadData(AdnNetwork.IGAWORKS_BANNER, "igaw-2"))
        val constraintLayout = ConstraintLayout(context).also { container.addView(it) }
        provider.bind(context, binder(constraintLayout))
        val params = constraintLayout.getChildAt(0).layoutParams as ConstraintLayout.LayoutParams
        assertEquals(
            listOf(ConstraintSet.PARENT_ID, ConstraintSet.PARENT_ID, ConstraintSet.PARENT_ID, ConstraintSet.PARENT_ID),
            listOf(params.topToTop, params.bottomToBottom, params.startToStart, params.endToEnd),
        )
    }

    @Test
    fun igaworksNativeCopiesTheAdIntoTheBinderViews() {
        // The ad's text and icon are copied into the binder's own views. The main image is moved
        // out of the ad view into media, so its id is found in media but not in nativeAd. Clicks
        // go through igawNativeAdView, and after destroy, bind reports "Ad not available" instead
        // of "No fill". The !! throws if that view is missing.
        val provider = load(AdnAdLoadData(AdnNetwork.IGAWORKS_NATIVE, "igaw-native"))
        provider.bind(context, binder())
        val nativeAd = container.getChildAt(0) as IgawNativeAd
        assertEquals("IGAWorks native ad igaw-native", title.text.toString())
        assertEquals("Description of IGAWorks native ad igaw-native", body.text.toString())
        assertEquals("Learn more", cta.text.toString())
        assertNotNull(icon.drawable)
        assertEquals(R.id.igawNativeAdMainImage, media.getChildAt(0).id)
        assertNull(nativeAd.findViewById(R.id.igawNativeAdMainImage))
        nativeAd.findViewById<View>(R.id.igawNativeAdView)!!.performClick()
        provider.onDestroy()
        provider.bind(context, binder())
        assertEquals(listOf("loaded", "clicked", "failed: Ad not available"), events)
    }

    @Test
    fun bindBeforeALoadReportsNoAd() {
        val data = AdnAdLoadData(AdnNetwork.ADFIT_BANNER, "unused")
        listOf(AdFitBannerProvider(data), FiveBannerProvider(data), IgaworksBannerProvider(data), IgaworksNativeBannerProvider(data))
            .forEach { it.bind(context, binder()) }
        assertEquals(
            listOf("failed: No fill", "failed: No fill", "failed: No fill", "failed: Ad not available"),
            events,
        )
    }

    @Test
    fun loadFailuresEndTheSingleWithTheMappedError() {
        loadError(AdnAdLoadData(AdnNetwork.ADFIT_BANNER, "")).let {
            assertTrue(it is IllegalStateException)
            assertEquals("Failed to load ads: 501", it.message)
        }
        assertEquals(
            "FiveBannerProvider BAD_SLOT_ID",
            loadError(AdnAdLoadData(AdnNetwork.FIVE_BANNER, "", publisherId = "five-app")).message,
        )
        loadError(AdnAdLoadData(AdnNetwork.IGAWORKS_BANNER, "")).let {
            assertTrue(it is IgaworksException)
            assertEquals("Invalid placement id", it.message)
        }
        assertEquals("Invalid placement id", loadError(AdnAdLoadData(AdnNetwork.IGAWORKS_NATIVE, "")).message)
    }

    @Test
    fun aNativeTypeIsAnUnknownBannerType() {
        assertEquals("Unknown Banner type requested", loadError(AdnAdLoadData(AdnNetwork.OUTBRAIN, "widget")).message)
    }
}
