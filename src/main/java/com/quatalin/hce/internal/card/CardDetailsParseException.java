package com.quatalin.hce.internal.card;

/**
 * Unchecked failure while reading a card's details; CardDetails catches it around its accessors.
 */
public class CardDetailsParseException extends RuntimeException {
}
