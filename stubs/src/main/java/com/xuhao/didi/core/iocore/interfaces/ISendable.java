// Stand-in for OkSocket's ISendable (com.tonystark.android:socket), which no registry here serves: a message that turns itself into the bytes to send.
package com.xuhao.didi.core.iocore.interfaces;

public interface ISendable {
    byte[] parse();
}
