/*
 * Adds one extra callback, for a special status code, to the base view callbacks.
 */
package com.cyvedor.interfaces;

public interface IBaseEspeciallyView extends IBaseView {
	public  void handleEspeciallyStaus(int Status);

}
