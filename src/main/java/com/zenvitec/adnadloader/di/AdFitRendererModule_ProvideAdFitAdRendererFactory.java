/*
 * Supplies a Single of SdkRenderer for AdFit ads by passing an AdFitAdLoader, taken from a
 * provider or given directly, to the singleton AdFitRendererModule.
 * DaggerSdkRendererFactoryComponent also calls the static provideAdFitAdRenderer directly, so the
 * null check below applies on both paths.
 */
package com.zenvitec.adnadloader.di;

import com.zenvitec.adnadloader.SdkRenderer;
import com.zenvitec.adnadloader.adfit.AdFitAdLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Single;

import javax.inject.Provider;

public final class AdFitRendererModule_ProvideAdFitAdRendererFactory implements Factory<Single<SdkRenderer>> {
  private final Provider<AdFitAdLoader> adLoaderProvider;

  public AdFitRendererModule_ProvideAdFitAdRendererFactory(
      Provider<AdFitAdLoader> adLoaderProvider) {
    this.adLoaderProvider = adLoaderProvider;
  }

  @Override
  public Single<SdkRenderer> get() {
    return provideAdFitAdRenderer(adLoaderProvider.get());
  }

  public static AdFitRendererModule_ProvideAdFitAdRendererFactory create(
      Provider<AdFitAdLoader> adLoaderProvider) {
    return new AdFitRendererModule_ProvideAdFitAdRendererFactory(adLoaderProvider);
  }

  public static Single<SdkRenderer> provideAdFitAdRenderer(AdFitAdLoader adLoader) {
    // A null from the module fails here with a NullPointerException carrying this message, instead
    // of reaching code that subscribes to the Single.
    return Preconditions.checkNotNull(AdFitRendererModule.INSTANCE.provideAdFitAdRenderer(adLoader), "Cannot return null from a non-@Nullable @Provides method");
  }
}
