package com.pellanix.forum.ui.presenter;

/**
 * MVP模式 P层
 */
public interface BasePresenter {

    /**
     * 逻辑处理
     */
    void load();

}
