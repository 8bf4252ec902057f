/*
 * Adapts the data module's backup-data method to Dagger's Factory interface. Each get() calls the
 * module again, so one shared BackupData exists only because DaggerGraph wraps this factory in
 * DoubleCheck.
 */
package com.torrifen.app.dagger;

import com.torrifen.app.backend.BackupData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideBackupDataFactory implements Factory<BackupData> {
  private final DataModule module;

  public DataModule_ProvideBackupDataFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public BackupData get() {
    return provideBackupData(module);
  }

  public static DataModule_ProvideBackupDataFactory create(DataModule module) {
    return new DataModule_ProvideBackupDataFactory(module);
  }

  public static BackupData provideBackupData(DataModule instance) {
    // A null from the module fails here with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideBackupData(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
