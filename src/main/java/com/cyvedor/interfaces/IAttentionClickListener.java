/*
 * Carries only the clicked item's list position; the handler must look up its own data.
 */
package com.cyvedor.interfaces;

/***
 * ITEM 每课里面关注按钮事件接口
 * 
 *
 */
public interface IAttentionClickListener {
	void OnAttentionClick(int position);
}
