/*
 * A checked exception that carries only a message.
 */
package com.quareto.sociax.thinksnsbase.exception;

public class ListAreEmptyException extends Exception {
    public ListAreEmptyException(String message) {
        super(message);
    }
}
