package com.talvetor.cm_utils.core.widget.base;

/**
 * MVP-model
 */
public interface  BaseModule {
}
