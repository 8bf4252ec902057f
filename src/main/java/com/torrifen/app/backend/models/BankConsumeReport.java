package com.torrifen.app.backend.models;

/**
 * Body of the consumption report sent after a bank item has been consumed. The receipt may be
 * empty.
 */
public class BankConsumeReport {

    private String sku;
    private String receipt;

    public BankConsumeReport(String sku, String receipt) {
        this.sku = sku;
        this.receipt = receipt;
    }
}
