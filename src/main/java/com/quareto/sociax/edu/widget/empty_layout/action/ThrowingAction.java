/*
 * Callback type whose single execute method may throw any checked exception.
 */
package com.quareto.sociax.edu.widget.empty_layout.action;

public interface ThrowingAction {
	void execute() throws Exception;
}
