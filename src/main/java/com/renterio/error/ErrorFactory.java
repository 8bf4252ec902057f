/*
 * Builds ErrorEntity objects from the numeric codes in ErrorConstant, through one lazily created
 * shared instance. The one-argument createError looks up a fixed English text for the code, while
 * the two-argument form takes the caller's text as given. NetManager uses the one-argument form
 * for its network, URL, URI, scheme, JSON and sign failures.
 */
package com.renterio.error;

public class ErrorFactory {

    /**
     * Volatile so that the double-checked getInstance never hands another thread a partly
     * constructed instance.
     */
    private volatile static ErrorFactory errorFactory;

    private ErrorFactory() {}

    /**
     * Locks only while the instance is still null; the inner check stops two racing first callers
     * from each creating an instance.
     */
    public static ErrorFactory getInstance() {
        if (errorFactory == null) {
            synchronized (ErrorFactory.class) {
                if (errorFactory == null) {
                    errorFactory = new ErrorFactory();
                }
            }
        }
        return errorFactory;
    }

    /**
     * 创建一个默认异常信息的异常
     */
    public ErrorEntity createError(int code) {
        // Fallback text for any code with no case below, such as 10007 or 20002, or any number
        // outside ErrorConstant: the result then carries the four-letter string "null", not a null
        // reference.
        String message = "null";
        // The case labels are the interface constants, which are compile-time int constants, so
        // two of them with the same value would not compile; each listed code therefore maps to
        // one text. For example, 10004 gives "ipengtai connect error".
        switch (code) {
            case ErrorConstant.PENGTAISERVERERRORCODE.URL_ERROR:
                message = "ipengtai url error";
                break;

            case ErrorConstant.PENGTAISERVERERRORCODE.URI_ERROR:
                message = "ipengtai uri error";
                break;

            case ErrorConstant.PENGTAISERVERERRORCODE.SCHEME_ERROR:
                message = "ipengtai scheme error";
                break;

            case ErrorConstant.PENGTAISERVERERRORCODE.CONNECT_ERROR:
                message = "ipengtai connect error";
                break;

            case ErrorConstant.PENGTAISERVERERRORCODE.JSON_ERROR:
                message = "ipengtai json error";
                break;

            case ErrorConstant.PENGTAISERVERERRORCODE.SIGN_ERROR:
                message = "ipengtai sign error";
                break;

            /** paySet */
            case ErrorConstant.PAYSETERRORCODE.PACKAGE_ERROR:
                message = "ipengtai package error";
                break;

            /** 小米 */
            case ErrorConstant.MIERRORCODE.LOGINFAIL:
                message = "ipengtai mi login fail";
                break;
            case ErrorConstant.MIERRORCODE.LOGINING:
                message = "ipengtai mi Executing, do not repeat operation";
                break;

            /** 三星 */
            case ErrorConstant.SAMSUNGERRORCODE.PAYVERIFY:
                message = "ipengtai Samsung PassThroughParam is mismatched";
                break;
            case ErrorConstant.SAMSUNGERRORCODE.PURCHASEVONULL:
                message = "ipengtai Samsung PurchaseVo is null";
                break;
            case ErrorConstant.SAMSUNGERRORCODE.ERRORVONULL:
                message = "ipengtai Samsung ErrorVo is null";
                break;

            /** OneStore */

            case ErrorConstant.ONESTOREERRORCODE.CONNECTERROR:
                message = "ipengtai oneStore Service disconnected";
                break;

            case ErrorConstant.ONESTOREERRORCODE.INITERROR:
                message = "ipengtai oneStore PurchaseClient is not initialized";
                break;

            case ErrorConstant.ONESTOREERRORCODE.LOGINCANCEL:
                message = "oneStore oneStore onActivityResult user canceled";
                break;

            case ErrorConstant.ONESTOREERRORCODE.LOGINHANDLE:
                message = "oneStore oneStore onActivityResult handleLoginData false";
                break;

            case ErrorConstant.ONESTOREERRORCODE.SECURITYERROR:
                message = "oneStore onErrorSecurityException onError";
                break;

            case ErrorConstant.ONESTOREERRORCODE.REMOTEERROR:
                message = "oneStore onErrorRemoteException onError";
                break;

            case ErrorConstant.ONESTOREERRORCODE.PAYVALID:
                message = "oneStore Signature information is invalid";
                break;

            case ErrorConstant.ONESTOREERRORCODE.PAYCANCEL:
                message = "oneStore onActivityResult user canceled";
                break;

            case ErrorConstant.ONESTOREERRORCODE.PAYHANDLE:
                message = "oneStore onActivityResult handlePurchaseData false";
                break;

        }
        // The code is passed on unchanged, so callers can still tell codes apart when their texts
        // look alike, as with 50003 and 50008.
        return new ErrorEntity(code, message);
    }

    /**
     * 创建一个指定异常信息的异常
     */
    public ErrorEntity createError(int code, String message) {
        // No lookup: the given code and message, null included, go straight to the ErrorEntity
        // constructor.
        return new ErrorEntity(code, message);
    }
}
