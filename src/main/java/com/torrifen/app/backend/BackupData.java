/*
 * Stores server data in the default Realm and reads it back, recording in AppPreferences when each
 * kind of data was last saved. Each write opens the Realm through getRealm and saves inside a
 * single transaction, then updates the matching preference. The timestamp is written only after
 * the commit, because save rethrows on failure. When the Realm cannot be opened, its file is
 * deleted and reopened, and the caller's onError clears that kind's timestamp. List reads return
 * unmodifiable wrappers around RealmResults.
 */
package com.torrifen.app.backend;

import android.content.Context;
import android.widget.Toast;

import com.torrifen.app.AppController;
import com.torrifen.app.AppPreferences;
import com.torrifen.app.backend.models.Announcement;
import com.torrifen.app.backend.models.helpermodels.ActivityModel;
import com.torrifen.app.backend.models.helpermodels.PlayerInfoModel;
import com.torrifen.app.backend.models.helpermodels.TaxConfig;
import com.torrifen.app.enums.PrefsKeys;
import com.torrifen.app.eventbus.BankPriceRefills;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.Sort;
import io.realm.exceptions.RealmMigrationNeededException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class BackupData {

    /**
     * These fields hold in-memory values set by callers; nothing in this class reads them itself.
     */
    private PlayerInfoModel playerInfoModel;
    private TaxConfig taxConfig;
    private BankPriceRefills refills;

    public PlayerInfoModel getPlayerInfoModel() {
        return playerInfoModel;
    }

    public void setPlayerInfoModel(PlayerInfoModel playerInfoModel) {
        this.playerInfoModel = playerInfoModel;
    }

    public TaxConfig getTaxConfig() {
        return taxConfig;
    }

    public void setTaxConfig(TaxConfig taxConfig) {
        this.taxConfig = taxConfig;
    }

    public BankPriceRefills getRefills() {
        return refills;
    }

    public void setRefills(BankPriceRefills refills) {
        this.refills = refills;
    }

    public <T extends RealmObject> void backupData(PrefsKeys key, T object, long timeStamp) {
        // If opening the Realm needed a reset, the old timestamp for this key is cleared. A save
        // that then throws leaves no timestamp claiming the data is stored.
        final Realm realmUi = getRealm(AppController.getInstance(), () -> {
            AppPreferences.clear(key);
        });
        save(realmUi, object);
        AppPreferences.putLong(key, timeStamp);
    }

    public <T extends RealmObject> void backupData(PrefsKeys key, List<T> list, long timeStamp) {
        final Realm realmUi = getRealm(AppController.getInstance(), () -> {
            AppPreferences.clear(key);
        });
        save(realmUi, list);
        AppPreferences.putLong(key, timeStamp);
    }

    private List<ActivityModel> backupActivities(Context context, List<ActivityModel> list, long timeStamp) {
        final Realm realmUi = getRealm(context, () -> {
            AppPreferences.clear(PrefsKeys.ACTIVITY_TIME_STAMP);
        });

        save(realmUi, list);

        AppPreferences.putLong(PrefsKeys.ACTIVITY_TIME_STAMP, timeStamp);
        // Reads back every stored activity, not just the ones just saved, with the newest observed
        // first.
        RealmResults<ActivityModel> realmResults = realmUi.where(ActivityModel.class).findAll();
        realmResults = realmResults.sort("observed", Sort.DESCENDING);

        return Collections.unmodifiableList(realmResults);
    }

    public List<ActivityModel> backupActivities(List<ActivityModel> list, long timeStamp) {
        return backupActivities(AppController.getInstance(), list, timeStamp);
    }


    public List<Announcement> backupAnnouncements(List<Announcement> list) {
        return backupAnnouncements(list, false);
    }

    public List<Announcement> backupAnnouncements(List<Announcement> list, boolean isInitialFetch) {
        return backupAndLoadAnnouncements(AppController.getInstance(), list, isInitialFetch);
    }

    List<Announcement> backupAndLoadAnnouncements(Context context, List<Announcement> list, boolean isInitialFetch) {
        // The fetch date is recorded before the save, so it is set even if the save throws.
        AppPreferences.putLong(PrefsKeys.LAST_ANNOUNCEMENT_DATE, new Date().getTime());
        final Realm realmUi = getRealm(context, null);
        // From here on, list holds the reversed copy returned by save.
        list = save(realmUi, list);
        if (isInitialFetch) {
            // On the first fetch the stored count is reset to zero and all stored announcements
            // are returned, newest created first. Otherwise the count is the size of this batch;
            // for example, three announcements set it to 3 and come back in reversed order.
            AppPreferences.putLong(PrefsKeys.LAST_ANNOUNCEMENT_COUNT, 0);
            RealmResults<Announcement> realmResults = realmUi.where(Announcement.class).findAll();
            realmResults = realmResults.sort("created", Sort.DESCENDING);
            return Collections.unmodifiableList(realmResults);
        } else {
            AppPreferences.putLong(PrefsKeys.LAST_ANNOUNCEMENT_COUNT, list.size());
            return list;
        }
    }

    public <T extends RealmObject> List<T> getData(PrefsKeys key, Class<T> targetClass, String sortBy, boolean ascending) {
        return getData(getRealm(AppController.getInstance(), null), key, targetClass, sortBy, ascending);
    }

    private <T extends RealmObject> List<T> getData(Realm realm, PrefsKeys key, Class<T> targetClass, String sortBy, boolean ascending) {
        RealmResults<T> realmResults = realm.where(targetClass).findAll();
        // A null or empty sortBy leaves Realm's default order.
        if (sortBy != null && sortBy.length() > 0) {
            realmResults = realmResults.sort(sortBy, ascending ? Sort.ASCENDING : Sort.DESCENDING);
        }
        return Collections.unmodifiableList(realmResults);
    }

    private Realm getRealm(Context context, Runnable onError) {
        Realm.init(context);
        RealmConfiguration realmConfig = new RealmConfiguration.Builder()
                .deleteRealmIfMigrationNeeded()
                .build();
        Realm realm;
        try {
            realm = openRealm(realmConfig);
        } catch (RealmMigrationNeededException ex) {
            // Deleting the file and reopening gives an empty Realm, so onError lets the caller
            // drop whatever timestamp said that data was cached.
            deleteRealmFile(realmConfig);
            realm = openRealm(realmConfig);
            if (onError != null) {
                onError.run();
            }
            ex.printStackTrace();
            if ("release".toLowerCase().contains("debug")) {
                Toast.makeText(context, "Realm problem! " + ex.getMessage(), Toast.LENGTH_LONG).show();
            }

        } catch (UnsatisfiedLinkError ex) {
            deleteRealmFile(realmConfig);
            realm = openRealm(realmConfig);
            if (onError != null) {
                onError.run();
            }
            ex.printStackTrace();
            if ("release".toLowerCase().contains("debug")) {
                Toast.makeText(context, "Realm problem! " + ex.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
        return realm;

    }

    private <T extends RealmObject> T save(Realm realm, T object) {
        realm.beginTransaction();
        try {
            realm.copyToRealm(object);
        } catch (RuntimeException e) {
            // Cancelling leaves the Realm out of an open transaction before the exception reaches
            // the caller.
            realm.cancelTransaction();
            throw e;
        }
        realm.commitTransaction();
        return object;
    }

    private <T extends RealmObject> List<T> save(Realm realm, List<T> list) {
        // Saves a reversed copy, leaving the caller's list untouched. For example, [a, b, c] is
        // written as c, b, a, and that reversed list is returned rather than the objects
        // copyToRealm created.
        List<T> reverseList = new ArrayList<>(list);
        Collections.reverse(reverseList);
        realm.beginTransaction();
        try {
            realm.copyToRealm(reverseList);
        } catch (RuntimeException e) {
            realm.cancelTransaction();
            throw e;
        }
        realm.commitTransaction();
        return reverseList;
    }

    boolean deleteRealmFile(RealmConfiguration defaultConfiguration) {
        // These two wrappers route the static Realm calls used by getRealm through instance
        // methods.
        return Realm.deleteRealm(defaultConfiguration);
    }

    Realm openRealm(RealmConfiguration defaultConfiguration) {
        return Realm.getInstance(defaultConfiguration);
    }
}
