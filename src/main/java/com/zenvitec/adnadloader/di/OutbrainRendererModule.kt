/*
 * Dagger module supplying Outbrain objects from AdnAdLoadData: an OBRequest built from the
 * referral URL and placement ID, and a named Single<SdkRenderer> taken from OutbrainAdLoader.
 */
package com.zenvitec.adnadloader.di

import android.content.Context
import com.zenvitec.adnadloader.AdnAdLoadData
import com.zenvitec.adnadloader.SdkRenderer
import com.zenvitec.adnadloader.outbrain.OutbrainAdLoader
import com.outbrain.OBSDK.FetchRecommendations.OBRequest
import com.outbrain.OBSDK.Outbrain
import dagger.Module
import dagger.Provides
import io.reactivex.Single
import javax.inject.Named

@Module
internal object OutbrainRendererModule {
    const val OUTBRAIN = "OUTBRAIN"

    @Provides
    fun providesOutbrainRequest(context: Context, adnAdLoadData: AdnAdLoadData): OBRequest {
        // Registration with the publisher ID runs on every provision of an OBRequest, before the
        // request object is built.
        Outbrain.register(context, adnAdLoadData.publisherId)
        return OBRequest(adnAdLoadData.referralUrl, adnAdLoadData.placementId)
    }

    @Provides
    @Named(OUTBRAIN)
    fun providesOutbrainRenderer(outbrainAdLoader: OutbrainAdLoader): Single<SdkRenderer> {
        return outbrainAdLoader.createRenderer()
    }
}
