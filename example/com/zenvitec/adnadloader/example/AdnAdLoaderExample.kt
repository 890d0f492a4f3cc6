/*
 * Runs under Robolectric as a JUnit test, so the library can be driven without a device. It builds
 * an AdnAdLoadData from system properties and adds a vertical column of the host's views into
 * container. It then branches on the network type: ADFIT_NATIVE and OUTBRAIN go through
 * SdkRendererFactory and an AdnViewBinder, and every other type goes through
 * SdkBannerProviderFactory and an AdnBannerViewBinder. Each path subscribes, then idles the main
 * looper so that SDK answers posted there run before run() returns.
 */
package com.zenvitec.adnadloader.example

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zenvitec.adnadloader.AdnAdLoadData
import com.zenvitec.adnadloader.AdnBannerViewBinder
import com.zenvitec.adnadloader.AdnViewBinder
import com.zenvitec.adnadloader.R
import com.zenvitec.adnadloader.SdkAdClickListener
import com.zenvitec.adnadloader.SdkBannerProviderFactory
import com.zenvitec.adnadloader.SdkRendererFactory
import com.zenvitec.imageloader.ImageLoader
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The host app's part: reads what to load from -Dadn.type, -Dadn.placement, -Dadn.publisher and
 * -Dadn.referral, loads it through the library into views an app would have, and prints the result.
 */
@RunWith(RobolectricTestRunner::class)
class AdnAdLoaderExample {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val root = LinearLayout(context)
    private val container = FrameLayout(context)
    private val media = FrameLayout(context)
    private val title = TextView(context)
    private val body = TextView(context)
    private val cta = TextView(context)
    private val icon = ImageView(context)
    private val sponsored = LinearLayout(context)

    @Test
    fun run() {
        // valueOf needs the exact enum name. For example, -Dadn.type=adfit_banner throws
        // IllegalArgumentException. An unset property falls back to ADFIT_BANNER with empty ids.
        val data = AdnAdLoadData(
            type = AdnAdLoadData.AdnNetwork.valueOf(System.getProperty("adn.type", "ADFIT_BANNER")),
            placementId = System.getProperty("adn.placement", ""),
            publisherId = System.getProperty("adn.publisher", ""),
            referralUrl = System.getProperty("adn.referral", ""),
        )
        println("loading $data")
        root.addView(container, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            listOf(icon, title, body, media, sponsored, cta).forEach { addView(it) }
            container.addView(this)
        }
        when (data.type) {
            AdnAdLoadData.AdnNetwork.ADFIT_NATIVE, AdnAdLoadData.AdnNetwork.OUTBRAIN -> renderNative(data)
            else -> bindBanner(data)
        }
    }

    private fun bindBanner(data: AdnAdLoadData) {
        // The listener only prints, so load, failure and click events appear in the output in the
        // order the provider reports them.
        val binder = AdnBannerViewBinder(container, media, title, body, cta, icon, object : AdnBannerViewBinder.BannerAdEventListener {
            override fun onAdLoaded() = println("event: onAdLoaded")
            override fun onAdFailed(throwable: Throwable) = println("event: onAdFailed ${throwable.message}")
            override fun onAdClicked() = println("event: onAdClicked")
        })
        SdkBannerProviderFactory().create(context, data).subscribe({ provider ->
            provider.bind(context, binder)
            println("media container: ${describe(media)}")
            // This line is printed only when the provider wrote a title, so a banner that only
            // puts a view into media prints nothing here.
            if (title.text.isNotEmpty()) println("title: ${title.text} / body: ${body.text} / cta: ${cta.text} / icon: ${icon.drawable}")
            (container.findViewById<View>(R.id.igawNativeAdView) ?: media.getChildAt(0))?.performClick()
            provider.onPause()
            provider.onResume()
            provider.onDestroy()
            // Binding again after onDestroy shows what a destroyed provider reports. Per the
            // banner tests, that is onAdFailed with "No fill" or "Ad not available".
            println("bind after onDestroy:")
            provider.bind(context, binder)
        }, { error -> println("error: $error") })
        // Idling runs the tasks the SDKs posted to the main looper. Without it, the subscribe
        // callbacks above may never run before the test ends.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun renderNative(data: AdnAdLoadData) {
        val imageLoader = object : ImageLoader {
            override fun load(url: String, imageView: ImageView) {
                // No image is fetched. The URL is kept as the view's content description, so
                // describe() shows which URL each ImageView received.
                imageView.contentDescription = url
                println("image to load: $url")
            }
        }
        val binder = AdnViewBinder(
            containerView = container, titleTextView = title, mediaView = media, bodyTextView = body,
            ctaView = cta, sponsoredLayout = sponsored,
            sdkAdClickListener = object : SdkAdClickListener {
                override fun onAdClicked(view: View) = println("clicked: ${describe(view)}")
            },
        )
        SdkRendererFactory(context).create(data).subscribe({ renderer ->
            renderer.render(binder, imageLoader)
            println("title: ${title.text} / body: ${body.text}")
            println("container: ${describe(container)}")
            cta.performClick()
            // Robolectric records started activities instead of launching them.
            // nextStartedActivity reads back the one the click opened, or gives null if none was
            // started.
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.let { println("opened: ${it.action} ${it.data}") }
            renderer.destroy()
        }, { error -> println("error: $error") })
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * This recurses through groups. For example, a FrameLayout holding a TextView and a described
     * ImageView prints FrameLayout[TextView("x"), ImageView("url")]. A plain view shows its
     * content description only when one is set.
     */
    private fun describe(view: View): String = when (view) {
        is TextView -> "${view.javaClass.simpleName}(\"${view.text}\")"
        is ViewGroup -> view.javaClass.simpleName + (0 until view.childCount).joinToString(", ", "[", "]") { describe(view.getChildAt(it)) }
        else -> view.javaClass.simpleName + (view.contentDescription?.let { "(\"$it\")" } ?: "")
    }
}
