package com.fennetec.payset.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;

import com.fennetec.payset.main.MiddleConstant;
import com.fennetec.payset.security.AppSecurity;
import com.onestore.iap.api.PurchaseData;
import com.renterio.entity.callback.pay.PayResultVo;
import com.renterio.error.ErrorEntity;
import com.renterio.listener.CheilPayCallback;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import standin.payset.OrderServer;
import standin.payset.PaySetExample;

/**
 * The payment middleware as a game calls it (PaySetExample plays the game), over the store
 * stand-ins, with the order server stand-in set through payset.order.url. Robolectric records the
 * store screens the middleware starts without starting them: the tests start each one with the
 * intent it was given, as Android would.
 */
@RunWith(RobolectricTestRunner.class)
public class PaySetTest {

    private OrderServer orderServer;
    private Activity game;

    @Before
    public void startOrderServer() throws Exception {
        orderServer = new OrderServer();
        orderServer.start();
        System.setProperty(OrderServer.URL_PROPERTY, orderServer.getBaseUrl());
        game = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stopOrderServer() {
        orderServer.stop();
        System.clearProperty(OrderServer.URL_PROPERTY);
    }

    @Test
    public void eachStoreAnswersDetailsOwnedListAndLeavesThePaymentUnpaid() throws Exception {
        // ONE store and Samsung: details, then the owned list, then the payment the store cancels.
        for (String payType : new String[]{"2", "3"}) {
            List<String> lines = runExample(payType);
            assertTrue(lines.toString(), lines.contains("details onSuccess [gold_100, gold_500]"));
            assertTrue(lines.contains("owned onSuccess 0 owned"));
            assertTrue(lines.get(lines.size() - 1).startsWith("pay onFail 1 "));
        }
        // Xiaomi answers no product queries: straight to the payment, which it cancels.
        List<String> lines = runExample("1");
        assertTrue(lines.toString(), lines.get(lines.size() - 1).startsWith("pay onFail -2 "));

        // Each payment's order was saved, with its sign, and no purchase was reported paid.
        List<String> payWays = new ArrayList<>();
        for (JSONObject order : orderServer.getOrders().values()) {
            payWays.add(order.getString("payWay"));
            assertEquals("gold_100", order.getString("produceCode"));
            assertFalse(order.getString("sign").isEmpty());
        }
        assertEquals(List.of("2", "3", "1"), payWays);
        assertTrue(orderServer.getPayInfos().isEmpty());
    }

    @Test
    public void withoutASavedOrderTheStoreIsNotAsked() throws Exception {
        orderServer.stop();
        for (String payType : new String[]{"1", "2", "3"}) {
            List<String> lines = runExample(payType);
            // 10004: the order server could not be reached; no store answered.
            assertTrue(lines.toString(), lines.get(lines.size() - 1).startsWith("pay onFail 10004 "));
        }
    }

    @Test
    public void oneStorePurchaseWhoseSignatureDoesNotVerifyIsRefused() {
        List<ErrorEntity> failures = new ArrayList<>();
        MiddleConstant.FenneTecListener.cheilPayCallback = new CheilPayCallback() {
            @Override
            public void onSuccess(PayResultVo resultVo) {
                throw new AssertionError("an unverified purchase was reported paid");
            }

            @Override
            public void onFail(ErrorEntity errorEntity) {
                failures.add(errorEntity);
            }
        };
        // The store stand-in never pays, so the test plays a store that answers "paid": the
        // activity (asked for no operation) gets a purchase carrying the payload it saved, with a
        // signature the store never made.
        OneStoreActivity store = Robolectric.buildActivity(OneStoreActivity.class,
                new Intent(game, OneStoreActivity.class).putExtra(MiddleConstant.IntentExtraName.MAINTYPE, 0)).setup().get();
        idle();
        store.savePayloadString("payload-1");
        store.purchaseFlowListener.onSuccess(new PurchaseData.Builder().orderId("store-order-1").productId("gold_100")
                .developerPayload("payload-1").purchaseId("purchase-1")
                .purchaseData("{\"orderId\":\"store-order-1\",\"productId\":\"gold_100\"}")
                .signature(Base64.encodeToString(new byte[256], Base64.NO_WRAP)).build());
        idle();

        assertEquals(1, failures.size());
        assertEquals(50007, failures.get(0).getCode());
        assertTrue(store.isFinishing());
        assertTrue("nothing reported to the order server", orderServer.getPayInfos().isEmpty());
    }

    @Test
    public void withoutAShippedKeyNoPurchaseVerifies() {
        assertFalse(AppSecurity.verifyPurchase("{\"orderId\":\"store-order-1\"}", "c2lnbmF0dXJl"));
    }

    /** Runs the example for a pay type until its payment ends; returns what its callbacks printed. */
    private List<String> runExample(String payType) throws Exception {
        PaySetExample example = new PaySetExample(game, payType);
        example.start();
        long end = System.currentTimeMillis() + 20_000;
        while (!example.isPayDone() && System.currentTimeMillis() < end) {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
            }
            idle();
            Thread.sleep(10);
        }
        assertTrue("the payment ended: " + example.getLines(), example.isPayDone());
        return example.getLines();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
