package com.talvetor.txrealtimelocation.beans;

/**
 * 功能： 服务器版本检测实体
 */
public class CheckVersionBean {
}
