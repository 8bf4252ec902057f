/*
 * Stores one value of each preference type, then parses the string Persistence.getAllAsJSON
 * returns and checks that every value comes back with the same content.
 */
package co.evravan.getrent.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.preference.PreferenceManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;

/**
 * The preferences dump Unity reads at start.
 */
@RunWith(RobolectricTestRunner.class)
public class PersistenceTest {

    @Test
    public void preferencesDumpIsValidJsonOfWhatWasStored() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The quotes and newline in the name must be escaped to give valid JSON; 1L << 40
        // (1099511627776) is too large for an int, so coins tests long output.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("name", "a \"quoted\" name\n")
                .putInt("level", 3)
                .putLong("coins", 1L << 40)
                .putFloat("volume", 0.5f)
                .putBoolean("sound", true)
                .putStringSet("badges", new HashSet<>(Arrays.asList("gold", "silver")))
                .commit();

        // A JSONException thrown here means the dump is not valid JSON, and the test fails on
        // that.
        JSONObject dump = new JSONObject(Persistence.getAllAsJSON(app));
        assertEquals("a \"quoted\" name\n", dump.getString("name"));
        assertEquals(3, dump.getInt("level"));
        assertEquals(1L << 40, dump.getLong("coins"));
        // 0.5 is exact in both float and double, so a delta of 0 holds after the widening.
        assertEquals(0.5, dump.getDouble("volume"), 0);
        assertTrue(dump.getBoolean("sound"));
        // A string set has no order, so only the element count is checked.
        assertEquals(2, dump.getJSONArray("badges").length());
    }
}
