package com.quatalin.hce.dao;

/**
 * Why a contactless payment was aborted (TransactionListener.contactlessPaymentAborted).
 */
public enum TransactionAbortReason {
    TERMINAL_ERROR
}
