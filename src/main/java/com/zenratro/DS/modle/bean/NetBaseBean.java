package com.zenratro.DS.modle.bean;

/**
 * Envelope {code, msg} whose callers read the public fields directly.
 */
public class NetBaseBean {

    public int code;
    public String msg;
}
