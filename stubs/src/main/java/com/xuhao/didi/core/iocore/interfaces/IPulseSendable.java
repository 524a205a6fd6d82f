// Stand-in for OkSocket's IPulseSendable (com.tonystark.android:socket), which no registry here serves: the heartbeat message, itself a sendable.
package com.xuhao.didi.core.iocore.interfaces;

public interface IPulseSendable extends ISendable {
}
