/*
 * Contract for a handler that parses a ResultModel, then exposes the parsed data, request code and
 * status.
 */
package com.cyvedor.interfaces;

import com.cyvedor.base.ResultModel;

/***
 * 
 *bo层基类
 *
 * @param <T>
 */
public interface IBaseBusiness<T> {
	public   void handlerBusiness(ResultModel model, int Status);
	public  int getRequestCode();
	public  int getStatus();
	public  T   getData();

}
