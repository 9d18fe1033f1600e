package com.quatalin.hce.dao;

import java.util.Date;

/**
 * A contactless payment as reported to TransactionListener and TransactionConsentProvider: amount
 * in minor units, currency as a three-character code.
 */
public class Transaction {
    private final String id;
    private final Date date;
    private final long amount;
    private final String currency;

    public Transaction(String id, Date date, long amount, String currency) {
        this.id = id;
        this.date = date;
        this.amount = amount;
        this.currency = currency;
    }

    public String getId() {
        return id;
    }

    public long getAmount() {
        return amount;
    }
}
