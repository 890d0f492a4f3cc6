/*
 * Wires the AdFit and Outbrain renderer chains for one Context and one AdnAdLoadData, both fixed
 * when the component is made through factory().create. Each renderer getter builds its whole chain
 * anew. getAdFitRenderer makes a request and a native loader, wraps them in an AdFitAdLoader, then
 * asks the module for a Single. getOutbrainRenderer does the same with an OBRequest and an
 * OutbrainAdLoader. Nothing is cached, so repeated calls yield separate loader objects.
 */
package com.zenvitec.adnadloader.di;

import android.content.Context;

import com.zenvitec.adnadloader.AdnAdLoadData;
import com.zenvitec.adnadloader.SdkRenderer;
import com.zenvitec.adnadloader.adfit.AdFitAdLoader;
import com.zenvitec.adnadloader.outbrain.OutbrainAdLoader;
import com.kakao.adfit.ads.na.AdFitNativeAdLoader;
import com.kakao.adfit.ads.na.AdFitNativeAdRequest;
import com.outbrain.OBSDK.FetchRecommendations.OBRequest;

import dagger.internal.Preconditions;

import io.reactivex.Single;

public final class DaggerSdkRendererFactoryComponent implements SdkRendererFactoryComponent {
  private final AdnAdLoadData adLoadData;

  private final Context context;

  /**
   * Private, so the nested Factory is the only way in, and it null-checks both values first.
   */
  private DaggerSdkRendererFactoryComponent(Context context, AdnAdLoadData adLoadData) {

    this.adLoadData = adLoadData;
    this.context = context;

  }

  public static SdkRendererFactoryComponent.Factory factory() {
    return new Factory();
  }

  private AdFitNativeAdRequest createAdFitNativeAdRequest() {
    return AdFitRendererModule_ProvideAdFitNativeAdRequestFactory.provideAdFitNativeAdRequest(adLoadData);
  }

  private AdFitNativeAdLoader createAdFitNativeAdLoader() {
    return AdFitRendererModule_ProvideAdFitNativeAdLoaderFactory.provideAdFitNativeAdLoader(context, adLoadData);
  }

  private AdFitAdLoader createAdFitAdLoader() {
    // The request is created before the native loader because Java evaluates constructor arguments
    // left to right.
    return new AdFitAdLoader(createAdFitNativeAdRequest(), createAdFitNativeAdLoader());
  }

  private OBRequest createOutbrainRequest() {
    return OutbrainRendererModule_ProvidesOutbrainRequestFactory.providesOutbrainRequest(context, adLoadData);
  }

  private OutbrainAdLoader createOutbrainAdLoader() {
    return new OutbrainAdLoader(createOutbrainRequest());
  }

  @Override
  public Single<SdkRenderer> getAdFitRenderer() {
    return AdFitRendererModule_ProvideAdFitAdRendererFactory.provideAdFitAdRenderer(createAdFitAdLoader());
  }

  @Override
  public Single<SdkRenderer> getOutbrainRenderer() {
    return OutbrainRendererModule_ProvidesOutbrainRendererFactory.providesOutbrainRenderer(createOutbrainAdLoader());
  }

  private static final class Factory implements SdkRendererFactoryComponent.Factory {
    @Override
    public SdkRendererFactoryComponent create(Context context, AdnAdLoadData adLoadData) {
      // Both arguments are checked here so that a null fails when the component is created, not
      // later when a renderer getter first reads the stored fields.
      Preconditions.checkNotNull(context);
      Preconditions.checkNotNull(adLoadData);
      return new DaggerSdkRendererFactoryComponent(context, adLoadData);
    }
  }
}
