/*
 * Dagger component that combines the AdFit and Outbrain modules, binding a Context and an
 * AdnAdLoadData as instances through its factory so every provider sees the same load settings.
 * Each getter returns one network's renderer Single, chosen by its name qualifier.
 */
package com.zenvitec.adnadloader.di

import android.content.Context
import com.zenvitec.adnadloader.AdnAdLoadData
import com.zenvitec.adnadloader.SdkRenderer
import dagger.BindsInstance
import dagger.Component
import io.reactivex.Single
import javax.inject.Named

@Component(modules = [AdFitRendererModule::class, OutbrainRendererModule::class])
internal interface SdkRendererFactoryComponent {
    @Component.Factory interface Factory {
        fun create(@BindsInstance context: Context, @BindsInstance adnAdLoadData: AdnAdLoadData): SdkRendererFactoryComponent
    }

    @Named(AdFitRendererModule.ADFIT) fun getAdFitRenderer(): Single<SdkRenderer>
    @Named(OutbrainRendererModule.OUTBRAIN) fun getOutbrainRenderer(): Single<SdkRenderer>
}
