/*
 * Dagger module that turns an AdnAdLoadData into AdFit SDK objects: a native ad loader created for
 * its placement ID, a native ad request carrying the info-icon position and video autoplay policy,
 * and a Single<SdkRenderer> obtained from an injected AdFitAdLoader. The renderer binding is
 * qualified by name so the component can request it alongside other networks' renderers.
 */
package com.zenvitec.adnadloader.di

import android.content.Context
import com.zenvitec.adnadloader.AdnAdLoadData
import com.zenvitec.adnadloader.SdkRenderer
import com.zenvitec.adnadloader.adfit.AdFitAdLoader
import com.kakao.adfit.ads.na.AdFitAdInfoIconPosition
import com.kakao.adfit.ads.na.AdFitNativeAdLoader
import com.kakao.adfit.ads.na.AdFitNativeAdRequest
import com.kakao.adfit.ads.na.AdFitVideoAutoPlayPolicy
import dagger.Module
import dagger.Provides
import io.reactivex.Single
import javax.inject.Named

@Module
object AdFitRendererModule {
    /**
     * Qualifier shared by the renderer provider here and the matching getter in
     * SdkRendererFactoryComponent; both must use the same string.
     */
    const val ADFIT = "ADFIT"

    @Provides
    fun provideAdFitNativeAdLoader(context: Context, adnAdLoadData: AdnAdLoadData): AdFitNativeAdLoader {
        return AdFitNativeAdLoader.create(
            context,
            adnAdLoadData.placementId
        )
    }

    @Provides
    fun provideAdFitNativeAdRequest(adnAdLoadData: AdnAdLoadData): AdFitNativeAdRequest {
        return AdFitNativeAdRequest.Builder().apply {
            // Each known position maps one-to-one to the AdFit enum; any other value falls to the
            // empty branch and the builder keeps its default icon position.
            when (adnAdLoadData.adInfoIconPosition) {
                AdnAdLoadData.AdInfoIconPosition.LEFT_BOTTOM -> setAdInfoIconPosition(
                    AdFitAdInfoIconPosition.LEFT_BOTTOM
                )
                AdnAdLoadData.AdInfoIconPosition.LEFT_TOP -> setAdInfoIconPosition(
                    AdFitAdInfoIconPosition.LEFT_TOP
                )
                AdnAdLoadData.AdInfoIconPosition.RIGHT_BOTTOM -> setAdInfoIconPosition(
                    AdFitAdInfoIconPosition.RIGHT_BOTTOM
                )
                AdnAdLoadData.AdInfoIconPosition.RIGHT_TOP -> setAdInfoIconPosition(
                    AdFitAdInfoIconPosition.RIGHT_TOP
                )
                else -> {
                }
            }

            // Maps DISABLED to NONE, ENABLED to ALWAYS and ON_WIFI to WIFI_ONLY; any other value
            // leaves the builder's default autoplay policy in place.
            when (adnAdLoadData.autoPlayPolicy) {
                AdnAdLoadData.AutoPlayPolicy.DISABLED -> setVideoAutoPlayPolicy(AdFitVideoAutoPlayPolicy.NONE)
                AdnAdLoadData.AutoPlayPolicy.ENABLED -> setVideoAutoPlayPolicy(AdFitVideoAutoPlayPolicy.ALWAYS)
                AdnAdLoadData.AutoPlayPolicy.ON_WIFI -> setVideoAutoPlayPolicy(AdFitVideoAutoPlayPolicy.WIFI_ONLY)
                else -> {
                }
            }
        }.build()
    }

    @Provides
    @Named(ADFIT)
    fun provideAdFitAdRenderer(adFitAdLoader: AdFitAdLoader): Single<SdkRenderer> {
        // Renderer creation is deferred to AdFitAdLoader, which Dagger constructs from its own
        // injected dependencies.
        return adFitAdLoader.createRenderer()
    }
}
