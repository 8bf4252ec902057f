package com.fennetec.payset.security;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.UUID;

/**
 * ONE store purchase security for OneStoreActivity: the app's public key, the developer payload
 * that ties a purchase to the request that started it, and the check of the store's signature over
 * the purchase data.
 */
public class AppSecurity {
    private final static String TAG = AppSecurity.class.getSimpleName();

    private static final String KEY_FACTORY_ALGORITHM = "RSA";
    private static final String SIGNATURE_ALGORITHM = "SHA1withRSA";

    /**
     * The app's Base64 public key (license key) from the ONE store developer console. None is
     * shipped: while it is empty, verifyPurchase refuses every purchase.
     */
    private static final String PUBLIC_KEY = "";

    public static String getPublicKey() {
        return PUBLIC_KEY;
    }

    /**
     * A new random payload for each purchase. OneStoreActivity saves it before the purchase starts
     * and accepts only a purchase that comes back carrying the same value.
     */
    public static String generatePayload() {
        return UUID.randomUUID().toString();
    }

    /**
     * True only when signature is the store's RSA signature of signedData under the app's public
     * key. Missing data, a missing key or a signature that does not verify all give false.
     */
    public static boolean verifyPurchase(String signedData, String signature) {
        return verify(getPublicKey(), signedData, signature);
    }

    private static boolean verify(String base64PublicKey, String signedData, String signature) {
        if (TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(signedData) || TextUtils.isEmpty(signature)) {
            Log.e(TAG, "Purchase verification failed: missing data.");
            return false;
        }
        try {
            PublicKey key = KeyFactory.getInstance(KEY_FACTORY_ALGORITHM)
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(base64PublicKey, Base64.DEFAULT)));
            Signature sig = Signature.getInstance(SIGNATURE_ALGORITHM);
            sig.initVerify(key);
            sig.update(signedData.getBytes(StandardCharsets.UTF_8));
            if (!sig.verify(Base64.decode(signature, Base64.DEFAULT))) {
                Log.e(TAG, "Signature verification failed.");
                return false;
            }
            return true;
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            // IllegalArgumentException is bad Base64 in the key or the signature.
            Log.e(TAG, "Purchase verification failed: " + e);
            return false;
        }
    }
}
