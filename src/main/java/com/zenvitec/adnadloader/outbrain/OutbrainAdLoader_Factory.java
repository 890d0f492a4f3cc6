/*
 * Builds OutbrainAdLoader instances for Dagger, taking an OBRequest from the held provider on each
 * get call and passing it to the loader's constructor.
 */
package com.zenvitec.adnadloader.outbrain;

import com.outbrain.OBSDK.FetchRecommendations.OBRequest;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OutbrainAdLoader_Factory implements Factory<OutbrainAdLoader> {
  private final Provider<OBRequest> obRequestProvider;

  public OutbrainAdLoader_Factory(Provider<OBRequest> obRequestProvider) {
    this.obRequestProvider = obRequestProvider;
  }

  @Override
  public OutbrainAdLoader get() {
    // The provider is queried on every call, so whether loaders share one OBRequest depends on how
    // that provider is scoped.
    return newInstance(obRequestProvider.get());
  }

  public static OutbrainAdLoader_Factory create(Provider<OBRequest> obRequestProvider) {
    return new OutbrainAdLoader_Factory(obRequestProvider);
  }

  public static OutbrainAdLoader newInstance(OBRequest obRequest) {
    return new OutbrainAdLoader(obRequest);
  }
}
