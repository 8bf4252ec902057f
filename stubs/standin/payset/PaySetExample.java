// Example, not a stand-in: does a game's part against the pay set (FenneTecPaySet), which nothing
// in the game calls. A test runs it with the store stand-ins and OrderServer.
package standin.payset;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.Base64;

import com.fennetec.payset.main.FenneTecPaySet;
import com.renterio.Constant;
import com.renterio.entity.CheilSamsungMode;
import com.renterio.entity.callback.owned.OwnedReultVo;
import com.renterio.entity.callback.pay.PayResultVo;
import com.renterio.entity.callback.product.ProductResultOneStoreVo;
import com.renterio.entity.callback.product.ProductResultSamsungVo;
import com.renterio.entity.callback.product.ProductResultVo;
import com.renterio.entity.input.InitInfo;
import com.renterio.entity.input.OwnedInfo;
import com.renterio.entity.input.PayInfo;
import com.renterio.entity.input.ProductDetailInfo;
import com.renterio.error.ErrorEntity;
import com.renterio.listener.CheilConnectCallback;
import com.renterio.listener.CheilDetailItemsCallback;
import com.renterio.listener.CheilOwnedListCallback;
import com.renterio.listener.CheilPayCallback;
import com.renterio.listener.CheilSecretCallBack;
import com.renterio.listener.CheilSecretSignCallBack;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A game's part, for one pay type ("1" Xiaomi, "2" ONE store, "3" Samsung): initialise the pay
 * set, ask for product details, on their answer ask for the owned list, on its answer start a
 * payment. Each callback is printed and kept in {@link #getLines()}; the payment's end sets
 * {@link #isPayDone()}. Xiaomi answers no product or owned query, so for "1" it goes straight to
 * the payment.
 *
 * The pay set starts a store activity for each call; on a device Android runs it, under a test
 * the test starts the activity the game asked for (see PaySetExampleTest).
 */
public class PaySetExample {

    private static final String PRODUCT_ID = "gold_100";
    private static final List<String> PRODUCT_IDS = Arrays.asList(PRODUCT_ID, "gold_500");

    private final Activity game;
    private final String payType;
    private final List<String> lines = Collections.synchronizedList(new ArrayList<String>());
    private volatile boolean payDone;

    public PaySetExample(Activity game, String payType) {
        this.game = game;
        this.payType = payType;
    }

    public List<String> getLines() {
        return lines;
    }

    public boolean isPayDone() {
        return payDone;
    }

    public void start() {
        FenneTecPaySet.getInstance().onCreate(storeBuild(), initInfo());
        print("onCreate: pay type " + payType);
        if (Constant.PAYTYPE.MI.equals(payType)) {
            pay();
        } else {
            askDetails();
        }
    }

    /**
     * The pay set reads its pay type from the package name: each store build's application id ends
     * with that store's suffix. This one example plays all three builds, so it names the package of
     * the build it plays.
     */
    private Context storeBuild() {
        final String suffix = Constant.PAYTYPE.MI.equals(payType) ? Constant.PACKAGESUFFIX.mi
                : Constant.PAYTYPE.ONESTORE.equals(payType) ? Constant.PACKAGESUFFIX.onestore
                : Constant.PACKAGESUFFIX.samsung;
        return new ContextWrapper(game) {
            @Override
            public String getPackageName() {
                return game.getPackageName() + "." + suffix;
            }
        };
    }

    private InitInfo initInfo() {
        switch (payType) {
            case Constant.PAYTYPE.MI:
                // The game's app id and key from the Xiaomi console; the example has none.
                return InitInfo.miInit("", "");
            case Constant.PAYTYPE.ONESTORE:
                return InitInfo.oneStoreInit(new CheilConnectCallback() {
                    @Override
                    public void onSuccess() {
                        print("connect onSuccess");
                    }

                    @Override
                    public void onFail(ErrorEntity errorEntity) {
                        print("connect onFail " + describe(errorEntity));
                    }
                });
            default:
                // Production: the test modes skip the order server.
                return InitInfo.samsungInit(CheilSamsungMode.OPERATION_MODE_PRODUCTION);
        }
    }

    private void askDetails() {
        ProductDetailInfo detailInfo = Constant.PAYTYPE.ONESTORE.equals(payType)
                ? ProductDetailInfo.getOneStoreDetailInfo("inapp", new ArrayList<>(PRODUCT_IDS))
                : ProductDetailInfo.getSamsungDetailInfo(PRODUCT_IDS);
        FenneTecPaySet.getInstance().getDetailItems(game, detailInfo, new CheilDetailItemsCallback() {
            @Override
            public void onSuccess(List<ProductResultVo> resultVoList) {
                List<String> ids = new ArrayList<>();
                for (ProductResultVo vo : resultVoList) {
                    ids.add(vo instanceof ProductResultOneStoreVo ? ((ProductResultOneStoreVo) vo).getProductId()
                            : ((ProductResultSamsungVo) vo).getMItemId());
                }
                print("details onSuccess " + ids);
                askOwned();
            }

            @Override
            public void onFail(ErrorEntity errorEntity) {
                print("details onFail " + describe(errorEntity));
            }
        });
    }

    private void askOwned() {
        OwnedInfo ownedInfo = Constant.PAYTYPE.ONESTORE.equals(payType)
                ? OwnedInfo.getOneStoreOwnedInfo("inapp")
                : OwnedInfo.getSamsungOwnedInfo("all");
        FenneTecPaySet.getInstance().getOwnedList(game, ownedInfo, new CheilOwnedListCallback() {
            @Override
            public void onSuccess(List<OwnedReultVo> resultVos) {
                print("owned onSuccess " + resultVos.size() + " owned");
                pay();
            }

            @Override
            public void onFail(ErrorEntity errorEntity) {
                print("owned onFail " + describe(errorEntity));
            }
        });
    }

    private void pay() {
        String cpOrderId = "game-order-" + System.currentTimeMillis();
        PayInfo payInfo;
        switch (payType) {
            case Constant.PAYTYPE.MI:
                payInfo = PayInfo.getMiPayInfo("player-1", PRODUCT_ID, "100 gold", 1, 100, cpOrderId, "player-1");
                break;
            case Constant.PAYTYPE.ONESTORE:
                payInfo = PayInfo.getOneStorePayInfo(PRODUCT_ID, "100 gold", "inapp", "player-1", cpOrderId, false);
                break;
            default:
                payInfo = PayInfo.getSamsungPayInfo(PRODUCT_ID, cpOrderId);
                break;
        }
        FenneTecPaySet.getInstance().toPay(game, payInfo, new CheilSecretCallBack() {
            /**
             * A game has its own server sign the data with a key the order server knows. The example
             * has no such key, so it sends a SHA-256 digest of the data (the order server stand-in
             * keeps the sign and checks nothing).
             */
            @Override
            public void getSecretSign(String data, CheilSecretSignCallBack callBack) {
                print("getSecretSign " + data);
                try {
                    byte[] digest = MessageDigest.getInstance("SHA-256").digest(data.getBytes(StandardCharsets.UTF_8));
                    callBack.setSecretSign(Base64.encodeToString(digest, Base64.NO_WRAP));
                } catch (NoSuchAlgorithmException e) {
                    callBack.setSecretSign(null);
                }
            }
        }, new CheilPayCallback() {
            @Override
            public void onSuccess(PayResultVo resultVo) {
                print("pay onSuccess " + resultVo.getClass().getSimpleName());
                payDone = true;
            }

            @Override
            public void onFail(ErrorEntity errorEntity) {
                print("pay onFail " + describe(errorEntity));
                payDone = true;
            }
        });
    }

    private static String describe(ErrorEntity errorEntity) {
        return errorEntity.getCode() + " " + errorEntity.getMessage();
    }

    private void print(String line) {
        System.out.println("PaySetExample: " + line);
        lines.add(line);
    }
}
