/*
 * Constants shared by FenneTecPaySet and the store activities and listeners: the intent extra
 * keys, and static slots that hold the caller's callbacks until a result arrives.
 */
package com.fennetec.payset.main;

import com.renterio.listener.CheilChangePayTypeCallback;
import com.renterio.listener.CheilConnectCallback;
import com.renterio.listener.CheilConsumeItemsCallback;
import com.renterio.listener.CheilDetailItemsCallback;
import com.renterio.listener.CheilLoginCallback;
import com.renterio.listener.CheilLoginOutCallback;
import com.renterio.listener.CheilOwnedListCallback;
import com.renterio.listener.CheilPayCallback;
import com.renterio.listener.CheilSecretCallBack;

public interface MiddleConstant {

    /**
     * Each key links what FenneTecPaySet writes into the bundle with what the receiving side
     * reads, so changing a value breaks that link.
     */
    class IntentExtraName{
        public static final String PAYINFO = "PAYINFO";

        public static final String OWNEDINFO = "OWNEDINFO";

        public static final String DETAILINFO = "DETAILINFO";

        public static final String MAINTYPE = "MAINTYPE";

        public static final String CONSUMEINFO = "CONSUMEINFO";

        public static final String CHANGEAUTO = "CHANGEAUTO";

    }

    /**
     * 业务内部需要持有的回调
     */
    class FenneTecListener{
        /**
         * There is one slot per operation, so only the most recent caller's callback is held.
         * Nothing here clears the slots, so each keeps its callback until the next call of the
         * same operation overwrites it.
         */
        public static CheilPayCallback cheilPayCallback;
        public static CheilSecretCallBack cheilSecretCallBack;
        public static CheilDetailItemsCallback cheilDetailItemsCallback;
        public static CheilOwnedListCallback cheilOwnedListCallback;
        public static CheilConsumeItemsCallback cheilConsumeItemsCallback;
        /**
         * onCreate sets this for the OneStore pay type; no per-call entry point sets it.
         */
        public static CheilConnectCallback cheilConnectCallback;
        public static CheilLoginCallback cheilLoginCallback;
        public static CheilLoginOutCallback cheilLoginOutCallback;
        public static CheilChangePayTypeCallback cheilChangePayTypeCallback;
    }
}
