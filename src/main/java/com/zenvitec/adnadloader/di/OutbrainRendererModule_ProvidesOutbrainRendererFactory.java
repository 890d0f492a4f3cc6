/*
 * Supplies a Single of SdkRenderer for Outbrain recommendations by handing an OutbrainAdLoader to
 * the singleton OutbrainRendererModule. get draws the loader from its provider on every call. The
 * static providesOutbrainRenderer lets DaggerSdkRendererFactoryComponent pass a freshly built
 * loader directly.
 */
package com.zenvitec.adnadloader.di;

import com.zenvitec.adnadloader.SdkRenderer;
import com.zenvitec.adnadloader.outbrain.OutbrainAdLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Single;

import javax.inject.Provider;

public final class OutbrainRendererModule_ProvidesOutbrainRendererFactory implements Factory<Single<SdkRenderer>> {
  private final Provider<OutbrainAdLoader> outbrainAdLoaderProvider;

  public OutbrainRendererModule_ProvidesOutbrainRendererFactory(
      Provider<OutbrainAdLoader> outbrainAdLoaderProvider) {
    this.outbrainAdLoaderProvider = outbrainAdLoaderProvider;
  }

  @Override
  public Single<SdkRenderer> get() {
    // Each run of get asks the provider for a loader again, so any reuse depends on that provider.
    return providesOutbrainRenderer(outbrainAdLoaderProvider.get());
  }

  public static OutbrainRendererModule_ProvidesOutbrainRendererFactory create(
      Provider<OutbrainAdLoader> outbrainAdLoaderProvider) {
    return new OutbrainRendererModule_ProvidesOutbrainRendererFactory(outbrainAdLoaderProvider);
  }

  public static Single<SdkRenderer> providesOutbrainRenderer(OutbrainAdLoader outbrainAdLoader) {
    // Throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(OutbrainRendererModule.INSTANCE.providesOutbrainRenderer(outbrainAdLoader), "Cannot return null from a non-@Nullable @Provides method");
  }
}
