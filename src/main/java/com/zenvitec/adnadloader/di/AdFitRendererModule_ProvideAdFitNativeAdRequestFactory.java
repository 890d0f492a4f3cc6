/*
 * Turns the AdnAdLoadData for a load into an AdFitNativeAdRequest through AdFitRendererModule,
 * either via get with a provider or via the static provideAdFitNativeAdRequest.
 * DaggerSdkRendererFactoryComponent pairs the request built here with a native ad loader when it
 * constructs an AdFitAdLoader.
 */
package com.zenvitec.adnadloader.di;

import com.zenvitec.adnadloader.AdnAdLoadData;
import com.kakao.adfit.ads.na.AdFitNativeAdRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdFitRendererModule_ProvideAdFitNativeAdRequestFactory implements Factory<AdFitNativeAdRequest> {
  private final Provider<AdnAdLoadData> adLoadDataProvider;

  public AdFitRendererModule_ProvideAdFitNativeAdRequestFactory(
      Provider<AdnAdLoadData> adLoadDataProvider) {
    this.adLoadDataProvider = adLoadDataProvider;
  }

  @Override
  public AdFitNativeAdRequest get() {
    return provideAdFitNativeAdRequest(adLoadDataProvider.get());
  }

  public static AdFitRendererModule_ProvideAdFitNativeAdRequestFactory create(
      Provider<AdnAdLoadData> adLoadDataProvider) {
    return new AdFitRendererModule_ProvideAdFitNativeAdRequestFactory(adLoadDataProvider);
  }

  public static AdFitNativeAdRequest provideAdFitNativeAdRequest(AdnAdLoadData adLoadData) {
    // A null request from the module throws a NullPointerException here with this message.
    return Preconditions.checkNotNull(AdFitRendererModule.INSTANCE.provideAdFitNativeAdRequest(adLoadData), "Cannot return null from a non-@Nullable @Provides method");
  }
}
