/*
 * Receives the Samsung in-app purchase SDK's owned-product result and passes it on to a
 * CheilOwnedListCallback. The callback given to the constructor gets one of two things: a list
 * with one OwnedReultVo built from each OwnedProductVo, or an error that ErrorFactory builds from
 * the SDK's code and message. A null ErrorVo is handled differently: it is reported through the
 * shared static callback in MiddleConstant.FenneTecListener.
 */
package com.fennetec.payset.listener;

import com.fennetec.payset.main.MiddleConstant;
import com.renterio.entity.callback.owned.OwnedReultSamsungVo;
import com.renterio.entity.callback.owned.OwnedReultVo;
import com.renterio.error.ErrorFactory;
import com.renterio.listener.CheilOwnedListCallback;
import com.samsung.android.sdk.iap.lib.listener.OnGetOwnedListListener;
import com.samsung.android.sdk.iap.lib.vo.ErrorVo;
import com.samsung.android.sdk.iap.lib.vo.OwnedProductVo;

import java.util.ArrayList;
import java.util.List;

public class MyOwnedListener implements OnGetOwnedListListener {

    /**
     * May be null; the success branch and the SDK-error branch then drop the result instead of
     * throwing.
     */
    private CheilOwnedListCallback cheilOwnedListCallback;

    public MyOwnedListener(CheilOwnedListCallback cheilOwnedListCallback) {
        this.cheilOwnedListCallback = cheilOwnedListCallback;
    }

    @Override
    public void onGetOwnedProducts(ErrorVo errorVo, ArrayList<OwnedProductVo> arrayList) {
        if (errorVo != null) {
            // An error code of 0 is the only value treated as success; any other code goes to
            // onFail with the SDK's own code and message.
            if (errorVo.getErrorCode() == 0) {
                List<OwnedReultVo> ownedReultVoList = new ArrayList<>();
                // A null product list still counts as success, and the callback gets an empty
                // list.
                if (arrayList != null) {
                    OwnedReultVo ownedReultVo;
                    for (int i = 0; i < arrayList.size(); i++) {
                        arrayList.get(i).dump();
                        OwnedProductVo ownedProductVo = arrayList.get(i);
                        // Copies the thirteen product fields by position into a shared result
                        // type, so the argument order must match the parameter order of
                        // getSamsungOwnedResultVo.
                        ownedReultVo = OwnedReultSamsungVo.getSamsungOwnedResultVo(
                                ownedProductVo.getItemId(),
                                ownedProductVo.getItemName(),
                                ownedProductVo.getItemPrice(),
                                ownedProductVo.getItemPriceString(),
                                ownedProductVo.getCurrencyUnit(),
                                ownedProductVo.getCurrencyCode(),
                                ownedProductVo.getItemDesc(),
                                ownedProductVo.getType(),
                                ownedProductVo.getIsConsumable(),
                                ownedProductVo.getPaymentId(),
                                ownedProductVo.getPurchaseId(),
                                ownedProductVo.getPurchaseDate(),
                                ownedProductVo.getPassThroughParam()
                        );
                        ownedReultVoList.add(ownedReultVo);
                    }
                }
                if (cheilOwnedListCallback != null)
                    cheilOwnedListCallback.onSuccess(ownedReultVoList);
            } else {
                if (cheilOwnedListCallback != null)
                    cheilOwnedListCallback.onFail(ErrorFactory.getInstance().createError(errorVo.getErrorCode(), errorVo.getErrorString()));
            }
        } else {
            // With no ErrorVo there is no SDK code, so the fixed code 40003 is used. The failure
            // goes to the callback that getOwnedList stores in MiddleConstant.FenneTecListener,
            // not to the constructor's callback.
            if (MiddleConstant.FenneTecListener.cheilOwnedListCallback != null)
                MiddleConstant.FenneTecListener.cheilOwnedListCallback.onFail(
                        ErrorFactory.getInstance().createError(40003, "Samsung ErrorVo is null"));
        }
    }

}
