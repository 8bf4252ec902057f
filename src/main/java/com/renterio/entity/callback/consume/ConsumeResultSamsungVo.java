/*
 * Holds a Samsung consume result: a purchase id, a status code and a status text. It is created
 * only through getSamsumg, because the constructor is private. The three fields have private
 * setters, so after creation only the inherited lookup id can change. The factory never sets that
 * id, so it stays null until setPengtaiOrderId is called.
 */
package com.renterio.entity.callback.consume;

/**
 * 消费成功的回调值 */
public class ConsumeResultSamsungVo extends ConsumeResultVo {

    private String mPurchaseId;
    /**
     * The status code is kept as a String, so compare it as text, not as a number.
     */
    private String mStatusCode;
    private String mStatusString;


    private ConsumeResultSamsungVo() {
    }

    /**
     * 消费成功的回调值 */
    public static ConsumeResultSamsungVo getSamsumg(String purchaseId
            , String statusCode
            , String statusString) {
        ConsumeResultSamsungVo vo = new ConsumeResultSamsungVo();
        vo.setmPurchaseId(purchaseId);
        vo.setmStatusCode(statusCode);
        vo.setmStatusString(statusString);
        return vo;
    }

    private void setmPurchaseId(String mPurchaseId) {
        this.mPurchaseId = mPurchaseId;
    }

    private void setmStatusCode(String mStatusCode) {
        this.mStatusCode = mStatusCode;
    }

    private void setmStatusString(String mStatusString) {
        this.mStatusString = mStatusString;
    }

    @Override
    public String getPengtaiOrderId() {
        return pengtaiOrderId;
    }

    public String getmPurchaseId() {
        return mPurchaseId;
    }

    public String getmStatusCode() {
        return mStatusCode;
    }

    public String getmStatusString() {
        return mStatusString;
    }

    @Override
    public void setPengtaiOrderId(String pengtaiOrderId) {
        this.pengtaiOrderId = pengtaiOrderId;
    }
}
