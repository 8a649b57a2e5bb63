/*
 * A checked exception that carries only a message.
 */
package com.quareto.sociax.thinksnsbase.exception;

public class ApiException extends Exception {
    public ApiException(String message) {
        super(message);
    }
}
