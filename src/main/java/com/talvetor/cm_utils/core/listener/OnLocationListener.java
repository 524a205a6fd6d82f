/*
 * Callback through which a location source passes one LocationBean to its listener.
 */
package com.talvetor.cm_utils.core.listener;

import com.talvetor.cm_utils.core.beans.LocationBean;

/**
 * 定位接口
 */

public interface OnLocationListener {
    void currentLocation(LocationBean locationBean);
}
