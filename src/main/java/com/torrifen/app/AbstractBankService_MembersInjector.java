/*
 * Dagger MembersInjector that fills AbstractBankService's two @Inject fields from their providers.
 * injectMembers calls get() on each provider at injection time, so the service receives whatever
 * instance each provider returns at that moment. The static inject methods write the
 * package-private fields directly, which requires this class to share the service's package.
 */
package com.torrifen.app;

import com.torrifen.app.backend.retrofit.apis.BankApi;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class AbstractBankService_MembersInjector implements MembersInjector<AbstractBankService> {
  private final Provider<BankApi> bankApiProvider;

  private final Provider<ErrorsManager> errorsManagerProvider;

  public AbstractBankService_MembersInjector(Provider<BankApi> bankApiProvider,
      Provider<ErrorsManager> errorsManagerProvider) {
    this.bankApiProvider = bankApiProvider;
    this.errorsManagerProvider = errorsManagerProvider;
  }

  public static MembersInjector<AbstractBankService> create(Provider<BankApi> bankApiProvider,
      Provider<ErrorsManager> errorsManagerProvider) {
    return new AbstractBankService_MembersInjector(bankApiProvider, errorsManagerProvider);
  }

  @Override
  public void injectMembers(AbstractBankService instance) {
    injectBankApi(instance, bankApiProvider.get());
    injectErrorsManager(instance, errorsManagerProvider.get());
  }

  /**
   * The annotation names the fully qualified field that this method writes, so renaming that field
   * must be mirrored here.
   */
  @InjectedFieldSignature("com.torrifen.app.AbstractBankService.bankApi")
  public static void injectBankApi(AbstractBankService instance, BankApi bankApi) {
    instance.bankApi = bankApi;
  }

  @InjectedFieldSignature("com.torrifen.app.AbstractBankService.errorsManager")
  public static void injectErrorsManager(AbstractBankService instance,
      ErrorsManager errorsManager) {
    instance.errorsManager = errorsManager;
  }
}
