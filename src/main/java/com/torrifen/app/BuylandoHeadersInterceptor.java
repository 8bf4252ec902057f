/*
 * A stateless, shared interceptor that adds the same headers as AppController.addBuylandoHeaders
 * to each Retrofit request.
 */
package com.torrifen.app;

import retrofit.RequestInterceptor;

final class BuylandoHeadersInterceptor implements RequestInterceptor {
  private static final BuylandoHeadersInterceptor instance = new BuylandoHeadersInterceptor();

  private BuylandoHeadersInterceptor() {
  }

  public static RequestInterceptor getInstance() {
    return instance;
  }

  @Override
  public void intercept(RequestFacade request) {
    AppController.addBuylandoHeaders(request);
  }
}
