/*
 * Wraps one boolean result, data, which is false until set; toString prints it as
 * SignDataBean{data=true} or SignDataBean{data=false}.
 */
package com.talvetor.txrealtimelocation.beans;

public class SignDataBean
{
    private boolean data;

    @Override
    public String toString() {
        return "SignDataBean{" +
                "data=" + data +
                '}';
    }

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
