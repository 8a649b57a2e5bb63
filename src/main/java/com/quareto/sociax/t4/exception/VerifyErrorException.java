package com.quareto.sociax.t4.exception;

/**
 * The server refused the user's token.
 */
public class VerifyErrorException extends Exception {
    public VerifyErrorException(String message) {
        super(message);
    }
}
