/*
 * Checked exception that carries a message together with its underlying cause.
 */
package com.app.televisionjibi.crypto;

public class CryptoException extends Exception {

    public CryptoException(String message, Throwable cause) {
        super(message, cause);
    }
}
