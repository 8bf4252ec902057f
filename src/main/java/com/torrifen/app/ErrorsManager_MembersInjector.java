package com.torrifen.app;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Sets feedback on an ErrorsManager. The field must stay non-private and keep the name given in
 * the signature annotation.
 */
public final class ErrorsManager_MembersInjector implements MembersInjector<ErrorsManager> {
  private final Provider<PlayerFeedback> feedbackProvider;

  public ErrorsManager_MembersInjector(Provider<PlayerFeedback> feedbackProvider) {
    this.feedbackProvider = feedbackProvider;
  }

  public static MembersInjector<ErrorsManager> create(Provider<PlayerFeedback> feedbackProvider) {
    return new ErrorsManager_MembersInjector(feedbackProvider);
  }

  @Override
  public void injectMembers(ErrorsManager instance) {
    injectFeedback(instance, feedbackProvider.get());
  }

  @InjectedFieldSignature("com.torrifen.app.ErrorsManager.feedback")
  public static void injectFeedback(ErrorsManager instance, PlayerFeedback feedback) {
    instance.feedback = feedback;
  }
}
