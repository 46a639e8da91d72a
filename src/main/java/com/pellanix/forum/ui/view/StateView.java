/*
 * Load-state callbacks: loading, error, empty, content, and a result carrying a page count and a
 * last-page flag.
 */
package com.pellanix.forum.ui.view;

public interface StateView {
	void showLoading();

	void showError(String message);

	void showResult(boolean success, int pageCount, String message, boolean isLast);

	void showEmpty();

	void showContent();
	
	void hideLoading();
}
