/*
 * Creates the native ad loader from an Android Context and the AdnAdLoadData describing the load,
 * and hands the construction to AdFitRendererModule. get reads the context provider first and the
 * load-data provider second. It then passes both to the static provideAdFitNativeAdLoader, which
 * DaggerSdkRendererFactoryComponent also calls directly with its stored values.
 */
package com.zenvitec.adnadloader.di;

import android.content.Context;

import com.zenvitec.adnadloader.AdnAdLoadData;
import com.kakao.adfit.ads.na.AdFitNativeAdLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdFitRendererModule_ProvideAdFitNativeAdLoaderFactory implements Factory<AdFitNativeAdLoader> {
  private final Provider<Context> contextProvider;

  private final Provider<AdnAdLoadData> adLoadDataProvider;

  public AdFitRendererModule_ProvideAdFitNativeAdLoaderFactory(Provider<Context> contextProvider,
      Provider<AdnAdLoadData> adLoadDataProvider) {
    this.contextProvider = contextProvider;
    this.adLoadDataProvider = adLoadDataProvider;
  }

  @Override
  public AdFitNativeAdLoader get() {
    return provideAdFitNativeAdLoader(contextProvider.get(), adLoadDataProvider.get());
  }

  public static AdFitRendererModule_ProvideAdFitNativeAdLoaderFactory create(
      Provider<Context> contextProvider, Provider<AdnAdLoadData> adLoadDataProvider) {
    return new AdFitRendererModule_ProvideAdFitNativeAdLoaderFactory(contextProvider, adLoadDataProvider);
  }

  public static AdFitNativeAdLoader provideAdFitNativeAdLoader(Context context,
      AdnAdLoadData adLoadData) {
    // Rejects a null loader from the module with a NullPointerException, so every caller receives
    // a non-null AdFitNativeAdLoader.
    return Preconditions.checkNotNull(AdFitRendererModule.INSTANCE.provideAdFitNativeAdLoader(context, adLoadData), "Cannot return null from a non-@Nullable @Provides method");
  }
}
