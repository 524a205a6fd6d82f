/*
 * Builds a fixed JSON handshake message in the constructor and sends it through DefaultSendBean's
 * length-prefixed framing. If building the JSON fails, content stays empty and parse() yields only
 * a 4-byte zero length.
 */
package com.talvetor.txrealtimelocation.beans;

import org.json.JSONException;
import org.json.JSONObject;

public class HandShakeBean extends DefaultSendBean {

    public HandShakeBean() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cmd", 0x36);
            jsonObject.put("handshake", "Hello the OkSocket");
            content = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
