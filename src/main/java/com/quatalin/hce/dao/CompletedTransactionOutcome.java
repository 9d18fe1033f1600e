package com.quatalin.hce.dao;

/**
 * Outcome of a completed contactless payment, as the payment engine reports it. Its constants
 * come from the engine, which is not in the project.
 */
public enum CompletedTransactionOutcome {
}
