/*
 * Frames a fixed JSON message, cmd 14, built once in the constructor, as a 4-byte big-endian byte
 * count followed by the body, for the socket library's pulse sending.
 */
package com.talvetor.txrealtimelocation.beans;

import com.xuhao.didi.core.iocore.interfaces.IPulseSendable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;

import org.json.JSONException;
import org.json.JSONObject;

public class PulseBean implements IPulseSendable {
    private String json = "";
    public PulseBean()
    {
        JSONObject jb = new JSONObject();
        try {
            jb.put("cmd", 14);
            json = jb.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @Override
    public byte[] parse() {
        byte[] body = json.getBytes(Charset.defaultCharset());
        // The length counts encoded bytes, not characters: for {"cmd":14}, ten bytes in an
        // ASCII-compatible charset, the result is 14 bytes starting 00 00 00 0A.
        ByteBuffer bb = ByteBuffer.allocate(4 + body.length);
        bb.order(ByteOrder.BIG_ENDIAN);
        bb.putInt(body.length);
        bb.put(body);
        return bb.array();
    }
}
