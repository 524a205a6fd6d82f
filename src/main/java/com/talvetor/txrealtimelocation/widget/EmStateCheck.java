package com.talvetor.txrealtimelocation.widget;

/**
 * 检查项状态: NORMAL 未检查, CHECK 合格, UNCHECK 不合格.
 */
public enum EmStateCheck {
    NORMAL,
    CHECK,
    UNCHECK
}
