package com.talvetor.cm_utils.core.widget.base;

/**
 * MVP-persenter
 */
public interface  BasePersenter {

}
