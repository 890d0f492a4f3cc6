/*
 * Builds the Outbrain OBRequest from an Android Context and the current AdnAdLoadData by handing
 * both to OutbrainRendererModule. get takes the context, then the load data, from their providers
 * and passes them to the static providesOutbrainRequest. DaggerSdkRendererFactoryComponent also
 * calls that method with its stored values before wrapping the request in an OutbrainAdLoader.
 */
package com.zenvitec.adnadloader.di;

import android.content.Context;

import com.zenvitec.adnadloader.AdnAdLoadData;
import com.outbrain.OBSDK.FetchRecommendations.OBRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OutbrainRendererModule_ProvidesOutbrainRequestFactory implements Factory<OBRequest> {
  private final Provider<Context> contextProvider;

  private final Provider<AdnAdLoadData> adLoadDataProvider;

  public OutbrainRendererModule_ProvidesOutbrainRequestFactory(Provider<Context> contextProvider,
      Provider<AdnAdLoadData> adLoadDataProvider) {
    this.contextProvider = contextProvider;
    this.adLoadDataProvider = adLoadDataProvider;
  }

  @Override
  public OBRequest get() {
    return providesOutbrainRequest(contextProvider.get(), adLoadDataProvider.get());
  }

  public static OutbrainRendererModule_ProvidesOutbrainRequestFactory create(
      Provider<Context> contextProvider, Provider<AdnAdLoadData> adLoadDataProvider) {
    return new OutbrainRendererModule_ProvidesOutbrainRequestFactory(contextProvider, adLoadDataProvider);
  }

  public static OBRequest providesOutbrainRequest(Context context, AdnAdLoadData adLoadData) {
    // A null OBRequest from the module becomes an immediate NullPointerException with this
    // message.
    return Preconditions.checkNotNull(OutbrainRendererModule.INSTANCE.providesOutbrainRequest(context, adLoadData), "Cannot return null from a non-@Nullable @Provides method");
  }
}
