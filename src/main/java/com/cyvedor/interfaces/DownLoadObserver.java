/*
 * Observer callback handed each newly added download task as an untyped object.
 */
package com.cyvedor.interfaces;

/***
 * 下载任务，观察者接口
 * 
 *
 */
public interface DownLoadObserver {
	public void addNewDownTask(Object downTask);

}
