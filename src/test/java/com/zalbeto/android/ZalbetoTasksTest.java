package com.zalbeto.android;

import static com.zalbeto.android.ZalbetoTestSupport.scan;
import static com.zalbeto.android.ZalbetoTestSupport.win;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.torrifen.app.foo.bar.BundleHelper;
import com.torrifen.app.foo.bar.ShopperRepository;
import com.torrifen.app.foo.bar.SingletonRepository;
import com.zalbeto.android.model.GoogleAdInfo;
import com.zalbeto.android.model.Shopper;
import com.zalbeto.android.model.SingletonInstance;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import standin.zalbeto.SingletonApiStandIn;

/**
 * The tasks the winner of the election runs when their alarms go off: the upload of the singleton
 * data and the clean-up.
 */
@RunWith(RobolectricTestRunner.class)
public class ZalbetoTasksTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final SingletonRepository singletons = new SingletonRepository(app);

    @Before
    public void newProcess() throws ReflectiveOperationException {
        ZalbetoTestSupport.newProcess();
    }

    /**
     * This app wins the election, with a shopper and a Wi-Fi scan's gateways waiting for upload
     * to the stand-in.
     */
    private void winWithDataFor(SingletonApiStandIn api) {
        // The upload endpoint is the manifest's meta-data, as the package manager holds it.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString(BundleHelper.API_URL, api.getUrl());
        win();
        // AdsFetchTask keeps the shopper from the advertising id, which needs the Play
        // services app: the shopper is stored as it would.
        new ShopperRepository(app).store(new Shopper(new GoogleAdInfo("38400000-8cf0-11bd-b23e-10b96e40000d", false)));
        scan(-50);
    }

    /** The upload's interval passes; waits up to 10 s for the upload thread to remove the data. */
    private void nextUpload() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        while (!singletons.findAll().isEmpty() && System.nanoTime() < end) {
            Thread.sleep(50);
        }
    }

    @Test
    public void singletonDataReachesTheUploadStandInAndIsRemoved() throws Exception {
        SingletonApiStandIn api = new SingletonApiStandIn();
        try {
            winWithDataFor(api);

            nextUpload();
            assertTrue("the processed data is removed", singletons.findAll().isEmpty());
            assertEquals(1, api.getReceived().size());
            JSONObject upload = api.getReceived().get(0);
            assertEquals("gateways", upload.getString("name"));
            assertEquals("net0", upload.getJSONObject("data").getJSONArray("gateways").getJSONObject(0).getString("ssid"));
        } finally {
            api.stop();
        }
    }

    @Test
    public void anUploadSkippedOfflineRunsOneIntervalLater() throws Exception {
        SingletonApiStandIn api = new SingletonApiStandIn();
        try {
            winWithDataFor(api);
            ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
            NetworkInfo network = connectivity.getActiveNetworkInfo();
            shadowOf(connectivity).setActiveNetworkInfo(null);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
            shadowOf(connectivity).setActiveNetworkInfo(network);

            nextUpload();
            assertEquals(1, api.getReceived().size());
        } finally {
            api.stop();
        }
    }

    @Test
    public void cleanUpRunsOnItsInterval() {
        win();
        long now = System.currentTimeMillis() / 1000;
        singletons.store(new SingletonInstance("old", now - TimeUnit.DAYS.toSeconds(8), new JSONObject()));
        singletons.store(new SingletonInstance("recent", now, new JSONObject()));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(23));
        assertEquals("nothing is collected before a day has passed", 2, singletons.findAll().size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
        assertEquals(1, singletons.findAll().size());
        assertEquals("recent", singletons.findAll().head().getName());
    }
}
