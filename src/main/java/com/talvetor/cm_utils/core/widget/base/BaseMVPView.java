package com.talvetor.cm_utils.core.widget.base;

/**
 * Description : 获取数据后更新数据的View通用组件
 */
public interface  BaseMVPView {
    /**
     * 初始化数据
     */
    void initData();

    /**
     * 加载中
     */
    void loading();

    /**
     * 加载成功
     */
    void loadingSuccess();

    /**
     * loading失败
     */
    void loadingFailed();

    /**
     * loading Empty
     */
    void loadingEmpty();

}
