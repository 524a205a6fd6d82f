/*
 * Holds one permission name constant, scoped under the app's package, for code to reference.
 */
package com.talvetor.txrealtimelocation;

/** 自动生成的清单类文件所提供标识符定义*/
public final class Manifest {
	public static final class permission {
		public static final String JPUSH_MESSAGE="com.talvetor.txrealtimelocation.permission.JPUSH_MESSAGE";
	}
}
