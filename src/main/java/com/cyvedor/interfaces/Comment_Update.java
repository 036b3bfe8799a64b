/*
 * Callback handed a newly submitted comment, as an untyped object, to refresh display.
 */
package com.cyvedor.interfaces;

public interface Comment_Update {
	public void updateComment(Object data);

}
