package com.cyvedor.interfaces;

/****
 * 
 * Activity View 的 可视化共享回调接口
 * 
 *
 * @param <T>
 */
public interface IBaseView<T> {
	public  void bindData(T result);

	/**
	 * Receives the request code of the business that answered.
	 */
	public  void onRequestCode(int requestCode);

	public  void forcedUpdate(); // 强制更新代码

	public void showLoading();

	public void hideLoading();

	public void onTokenInvalidation();// token 失效

	public  void other(String message); // 其他代码

	public void showFailure(String message);
}
