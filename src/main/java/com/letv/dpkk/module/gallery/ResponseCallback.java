package com.letv.dpkk.module.gallery;

/**
 * The item type depends on the endpoint. onFailure carries no error details.
 */
public interface ResponseCallback<T> {

	/**
	 * 处理具体的返回数据
	 * 
	 * @param item
	 *            根据使用的接口不同提供相应的对象实体
	 */
	void onSuccess(T item);

	void onFailure();
}
