/*
 * Frames string content for the socket library's ISendable. parse() writes a 4-byte big-endian
 * byte count, then the content bytes in the platform default charset. Subclasses set content
 * before parse runs.
 */
package com.talvetor.txrealtimelocation.beans;

import com.xuhao.didi.core.iocore.interfaces.ISendable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;

public class DefaultSendBean implements ISendable {
    protected String content = "";

    @Override
    public final byte[] parse() {
        byte[] body = content.getBytes(Charset.defaultCharset());
        // The length counts encoded bytes, not chars. "abc" in an ASCII-compatible charset gives
        // 00 00 00 03 61 62 63, which is seven bytes.
        ByteBuffer bb = ByteBuffer.allocate(4 + body.length);
        bb.order(ByteOrder.BIG_ENDIAN);
        // 设置消息体长度
        bb.putInt(body.length);
        // 设置消息内容
        bb.put(body);
        return bb.array();
    }

    public String getContent() {
        return content;
    }

    public void setContent(String str) {
        content = str;
    }
}
