/*
 * A checked exception that carries only a message.
 */
package com.quareto.sociax.thinksnsbase.exception;

public class ExceptionIllegalParameter extends Exception {
    public ExceptionIllegalParameter(String message) {
        super(message);
    }
}
