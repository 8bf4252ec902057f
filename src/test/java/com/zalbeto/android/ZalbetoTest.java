package com.zalbeto.android;

import static com.zalbeto.android.ZalbetoTestSupport.bootAndElect;
import static com.zalbeto.android.ZalbetoTestSupport.idle;
import static com.zalbeto.android.ZalbetoTestSupport.scan;
import static com.zalbeto.android.ZalbetoTestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.torrifen.app.foo.bar.ElectionIntents;
import com.torrifen.app.foo.bar.ElectionState;
import com.torrifen.app.foo.bar.SingletonRepository;
import com.zalbeto.android.election.Vote;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The background SDK's receivers as the system's broadcasts reach them: boot, Wi-Fi scans and the
 * election between the apps that carry the SDK.
 */
@RunWith(RobolectricTestRunner.class)
public class ZalbetoTest {

    private static final String OTHER_APP = "com.other.tycoon";

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void newProcess() throws ReflectiveOperationException {
        ZalbetoTestSupport.newProcess();
    }

    @Test
    public void bootStartsTheService() {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        assertNotNull("the boot receiver starts ZalbetoService", started(ElectionIntents.ELECTION));
    }

    @Test
    public void wifiScanBecomesTheFiveNearestGateways() throws Exception {
        scan(-75, -45, -60, -90, -50, -55, -80);

        JSONArray gateways = new SingletonRepository(app).findAll().head().getData().getJSONArray("gateways");
        assertEquals(5, gateways.length());
        String[] nearestFirst = {"net1", "net4", "net5", "net2", "net0"};
        for (int i = 0; i < 5; i++) {
            assertEquals(nearestFirst[i], gateways.getJSONObject(i).getString("ssid"));
        }
        // -60 dBm at 2412 MHz is about 9.9 m away (free-space path loss).
        assertEquals(9.89, gateways.getJSONObject(3).getDouble("distance"), 0.01);
    }

    @Test
    public void electionPicksTheHigherVote() {
        BroadcastReceiver newer = otherAppVotes(ElectionState.SDK_VERSION + 1);
        bootAndElect();
        assertEquals(OTHER_APP, winner());
        assertNotNull("the defeated app's service is told", started(ElectionIntents.RESULT));
        app.unregisterReceiver(newer);

        otherAppVotes(ElectionState.SDK_VERSION - 1);
        bootAndElect();
        assertEquals(app.getPackageName(), winner());
        assertNotNull("the winner's service is told", started(ElectionIntents.ELECTED));
    }

    /**
     * No other app with the SDK is installed under Robolectric: this receiver puts that app's vote
     * into the ballot box, as the other app's ElectionReceiver would.
     */
    private BroadcastReceiver otherAppVotes(final int sdkVersion) {
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Bundle ballotBox = getResultExtras(true).getBundle("com.zalbeto.android.election.BALLOT_BOX");
                ballotBox.putParcelable(OTHER_APP, new Vote(OTHER_APP, sdkVersion, false));
            }
        };
        app.registerReceiver(receiver, new IntentFilter(ElectionIntents.VOTE));
        return receiver;
    }

    /** The winner named by the latest ELECTED broadcast. */
    private String winner() {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (ElectionIntents.ELECTED.equals(sent.get(i).getAction())) {
                return sent.get(i).getStringExtra("com.zalbeto.android.election.WINNER");
            }
        }
        return null;
    }
}
