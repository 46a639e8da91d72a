/*
 * Error, tip and progress callbacks shared by the screen interfaces that extend it.
 */
package com.pellanix.forum.ui.view.base;

public interface BaseView {

	/**
	 * 加载错误
	 */
	void showError(String e);

	void showTip(String msg);

	/**
	 * 关闭加载动画
	 */
	void hideProgress();

}
