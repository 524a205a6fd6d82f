/*
 * Time spans in seconds, each built from the previous unit, so DAY is 86400.
 */
package com.talvetor.cm_utils.constant;

public interface CacheConstants {

    int SEC = 1;
    int MIN = SEC * 60;
    int HOUR = MIN * 60;
    int DAY = HOUR * 24;


}
