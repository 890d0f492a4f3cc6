/*
 * Builds AdFitAdLoader instances for a Dagger graph from two providers, one for the native ad
 * request and one for the native ad loader. Calling get pulls a value from each provider and
 * passes both to the constructor through newInstance. The static create wraps given providers, and
 * newInstance builds directly from ready values.
 */
package com.zenvitec.adnadloader.adfit;

import com.kakao.adfit.ads.na.AdFitNativeAdLoader;
import com.kakao.adfit.ads.na.AdFitNativeAdRequest;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdFitAdLoader_Factory implements Factory<AdFitAdLoader> {
  private final Provider<AdFitNativeAdRequest> adRequestProvider;

  private final Provider<AdFitNativeAdLoader> adLoaderProvider;

  public AdFitAdLoader_Factory(
      Provider<AdFitNativeAdRequest> adRequestProvider,
      Provider<AdFitNativeAdLoader> adLoaderProvider) {
    this.adRequestProvider = adRequestProvider;
    this.adLoaderProvider = adLoaderProvider;
  }

  @Override
  public AdFitAdLoader get() {
    // Java evaluates arguments left to right, so the request provider is asked before the loader
    // provider on every call.
    return newInstance(adRequestProvider.get(), adLoaderProvider.get());
  }

  public static AdFitAdLoader_Factory create(
      Provider<AdFitNativeAdRequest> adRequestProvider,
      Provider<AdFitNativeAdLoader> adLoaderProvider) {
    return new AdFitAdLoader_Factory(adRequestProvider, adLoaderProvider);
  }

  public static AdFitAdLoader newInstance(AdFitNativeAdRequest adRequest,
      AdFitNativeAdLoader adLoader) {
    return new AdFitAdLoader(adRequest, adLoader);
  }
}
