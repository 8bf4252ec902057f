/*
 * Checks the place-detection SDK under Robolectric. Place and nearby notifications are written
 * into a Bundle and read back from a Parcel, as another process would receive them. Triggers are
 * matched against one sample venue by category, place, chain or all, with a minimum confidence.
 * User info is checked to ignore reserved keys put directly while its setters fill them. Two
 * broadcasts are sent, and the services their receivers start are looked up. The helpers trigger,
 * throughParcel and startedService keep each test short, and coffeeShop builds the venue most
 * tests share.
 */
package com.ixtaren.pilgrim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;

import com.ixtaren.api.FoursquareLocation;
import com.ixtaren.api.types.Category;
import com.ixtaren.api.types.Venue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Place detection: its notifications as they cross from the SDK's process to the app's, its
 * triggers, the user info it is given, and its receivers as the system's broadcasts reach them.
 */
@RunWith(RobolectricTestRunner.class)
public class PilgrimTest {

    /** A coffee shop inside a mall, of the chain "chain-7". */
    private static Venue coffeeShop() {
        // The venue's own category is "coffee", its one parent carries "mall" and its one chain is
        // "chain-7", so category matching can reach a parent and chain matching has an id to
        // compare.
        return new Venue("venue-1", Collections.singletonList(new Category("coffee")),
                Collections.singletonList(new Venue.VenueParent(Collections.singletonList(new Category("mall")))),
                Collections.singletonList(new Venue.VenueChain("chain-7")));
    }

    @Test
    public void placeNotificationTravelsThroughAParcelIntact() {
        // Every optional part is set here, so each getter below proves that part survived the
        // Parcel; the coordinates are compared with a delta of 0, so they must come back exact.
        PilgrimSdkPlaceNotification place = throughParcel(new PilgrimSdkPlaceNotification(
                new CurrentPlace(coffeeShop(), Confidence.HIGH), new FoursquareLocation(52.23, 21.01), "content-1"));
        assertEquals("content-1", place.getContentId());
        assertEquals(52.23, place.getCurrentLocation().getLat(), 0);
        assertEquals(21.01, place.getCurrentLocation().getLng(), 0);
        assertEquals(Confidence.HIGH, place.getCurrentPlace().getConfidence());
        Venue venue = place.getCurrentPlace().getVenue();
        assertEquals("venue-1", venue.getId());
        assertEquals("coffee", venue.getCategories().get(0).getId());
        assertEquals("mall", venue.getHierarchy().get(0).getCategories().get(0).getId());
        assertEquals("chain-7", venue.getVenueChains().get(0).getId());

        // Without its optional parts: no location, content id, hierarchy or chains.
        PilgrimSdkPlaceNotification bare = throughParcel(new PilgrimSdkPlaceNotification(new CurrentPlace(
                new Venue("venue-2", Collections.<Category>emptyList(), null, null), Confidence.LOW), null, null));
        // Null parts must come back as null, not as empty lists or a default location, and LOW
        // confidence must survive as well.
        assertNull(bare.getCurrentLocation());
        assertNull(bare.getContentId());
        assertNull(bare.getCurrentPlace().getVenue().getHierarchy());
        assertNull(bare.getCurrentPlace().getVenue().getVenueChains());
        assertEquals(Confidence.LOW, bare.getCurrentPlace().getConfidence());
    }

    @Test
    public void nearbyNotificationTravelsThroughAParcelIntact() {
        // One full venue and one with null hierarchy and chains show that the list keeps its size,
        // its order and each venue's nested parts through the Parcel.
        PilgrimSdkNearbyNotification nearby = throughParcel(new PilgrimSdkNearbyNotification(Arrays.asList(
                new NearbyVenue(coffeeShop()),
                new NearbyVenue(new Venue("venue-2", Collections.<Category>emptyList(), null, null)))));
        List<NearbyVenue> places = nearby.getNearbyPlaces();
        assertEquals(2, places.size());
        assertEquals("venue-1", places.get(0).getVenue().getId());
        assertEquals("chain-7", places.get(0).getVenue().getVenueChains().get(0).getId());
        assertEquals("venue-2", places.get(1).getVenue().getId());
    }

    @Test
    public void triggerMatchesAVisitByCategoryPlaceChainAndAllNotBelowItsConfidence() {
        Venue visit = coffeeShop();
        // Each id-based type is tried once with a matching id and once without; triggers built
        // without minConfidence are expected to accept LOW.
        assertTrue(trigger(TriggerPlaceType.CATEGORY, "coffee").matches(visit, Confidence.LOW));
        assertFalse(trigger(TriggerPlaceType.CATEGORY, "bakery").matches(visit, Confidence.LOW));
        assertTrue(trigger(TriggerPlaceType.PLACE, "venue-1").matches(visit, Confidence.LOW));
        assertFalse(trigger(TriggerPlaceType.PLACE, "venue-2").matches(visit, Confidence.LOW));
        assertTrue(trigger(TriggerPlaceType.CHAIN, "chain-7").matches(visit, Confidence.LOW));
        assertFalse(trigger(TriggerPlaceType.CHAIN, "chain-8").matches(visit, Confidence.LOW));
        // ALL is built with no id and is expected to match the venue.
        assertTrue(new Trigger.Builder(TriggerPlaceType.ALL).build().matches(visit, Confidence.LOW));

        // With a MEDIUM minimum, LOW is refused while MEDIUM and HIGH pass, so the check is at or
        // above the minimum, not strictly above it.
        Trigger sure = new Trigger.Builder(TriggerPlaceType.PLACE).id("venue-1").minConfidence(Confidence.MEDIUM).build();
        assertFalse(sure.matches(visit, Confidence.LOW));
        assertTrue(sure.matches(visit, Confidence.MEDIUM));
        assertTrue(sure.matches(visit, Confidence.HIGH));
    }

    @Test
    public void triggerRules() {
        Venue visit = coffeeShop();
        // Unlike chain ids below, category ids must match regardless of letter case: "COFFEE"
        // matches "coffee".
        assertTrue("categories match in any case", trigger(TriggerPlaceType.CATEGORY, "COFFEE").matches(visit, Confidence.LOW));
        // "mall" appears only on the venue's parent, so category matching must look at the
        // hierarchy too.
        assertTrue("a parent's category matches", trigger(TriggerPlaceType.CATEGORY, "mall").matches(visit, Confidence.LOW));
        assertFalse("chains match in their own case only", trigger(TriggerPlaceType.CHAIN, "CHAIN-7").matches(visit, Confidence.LOW));
        // A null venue with NONE confidence still matches ALL, so ALL must not read the venue or
        // require any confidence.
        assertTrue("all matches even no venue", new Trigger.Builder(TriggerPlaceType.ALL).build().matches(null, Confidence.NONE));
        // A CHAIN trigger with no id must throw IllegalArgumentException from build; reaching fail
        // means it built anyway.
        try {
            new Trigger.Builder(TriggerPlaceType.CHAIN).build();
            fail("a chain trigger needs an id");
        } catch (IllegalArgumentException expected) {
            // the builder refuses it
        }
    }

    @Test
    public void userInfoDropsItsReservedKeys() {
        PilgrimUserInfo info = new PilgrimUserInfo();
        // Each of the four reserved keys put directly must be dropped, so the whole map equals a
        // one-entry map holding only "team".
        for (String reserved : new String[]{"gender", "userId", "age", "birthday"}) {
            info.put(reserved, "set directly");
        }
        info.put("team", "red");
        assertEquals(Collections.singletonMap("team", "red"), info);

        // The setters alone fill the reserved keys, and they store strings: the enum lowercased,
        // the age as decimal text, and the date as epoch milliseconds, so Date(86400000) reads
        // back "86400000".
        info.setGender(PilgrimUserInfo.Gender.FEMALE);
        info.setUserId("user-1");
        info.setAge(30);
        info.setBirthday(new Date(86400000L));
        assertEquals("female", info.get("gender"));
        assertEquals("user-1", info.get("userId"));
        assertEquals("30", info.get("age"));
        assertEquals("86400000", info.get("birthday"));
    }

    @Test
    public void receiversHandTheSystemsFiresToTheSdksServices() {
        Application app = RuntimeEnvironment.getApplication();
        // The "fire" extras are read back from the started services, proving each receiver passes
        // the intent's extras on.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).putExtra("fire", "boot"));
        // The location client's fire is an explicit broadcast to the receiver (the manifest gives
        // it no filter).
        app.sendBroadcast(new Intent().setClassName(app, ReceiverPilgrimLocationClientFire.class.getName())
                .putExtra("fire", "location"));
        // Robolectric delivers broadcasts on the main looper, so no receiver runs until it is
        // idled.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("boot", startedService(app, PilgrimBootService.class).getStringExtra("fire"));
        assertEquals("location", startedService(app, PilgrimLocationClientFireService.class).getStringExtra("fire"));
    }

    private static Trigger trigger(TriggerPlaceType type, String id) {
        return new Trigger.Builder(type).id(id).build();
    }

    /** The value as another process reads it from an intent's extras. */
    private static <T extends Parcelable> T throughParcel(T value) {
        // Writing the whole Bundle mirrors how an intent's extras cross processes; reading through
        // a fresh Bundle makes the Parcelable be rebuilt from its bytes, not handed back as the
        // same instance.
        Bundle extras = new Bundle();
        extras.putParcelable("notification", value);
        Parcel parcel = Parcel.obtain();
        try {
            extras.writeToParcel(parcel, 0);
            // The position must return to 0 after writing, or the read would start past the data.
            parcel.setDataPosition(0);
            // The test's class loader lets the SDK's Parcelable classes be found when the bundle
            // is unparcelled.
            Bundle read = parcel.readBundle(PilgrimTest.class.getClassLoader());
            return read.getParcelable("notification");
        } finally {
            // The Parcel goes back to its pool whether or not the read threw.
            parcel.recycle();
        }
    }

    private static Intent startedService(Application app, Class<?> service) {
        Intent intent;
        // getNextStartedService removes each intent it returns, so non-matching starts are dropped
        // and a second search for the same service finds nothing; the loop ends at null when none
        // are left.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (intent.getComponent() != null && service.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        // fail throws, so the return after it only meets Java's need for a return.
        fail(service.getSimpleName() + " was not started");
        return null;
    }
}
