package com.cyvedor.interfaces;

/***
 *  监听单个页面需更新的 view （适用 Viewpager 局部更新操作）
 * 
 *
 */
public interface IRefreshListen {
	/**
	 * isSuccess gives the outcome; the meaning of value is set by each caller.
	 */
	public  void refreshUI(boolean isSuccess,int value);

}
