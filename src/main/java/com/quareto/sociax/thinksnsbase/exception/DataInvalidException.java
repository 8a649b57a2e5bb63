package com.quareto.sociax.thinksnsbase.exception;

/**
 * The server's data can't be read into a model.
 */
public class DataInvalidException extends Exception {
    public DataInvalidException(String message) {
        super(message);
    }
}
