package com.zenratro.DS.modle.bean;

/**
 * EventBus event with the WeChat Pay result code; 0 means paid.
 */
public class WXPayResultEvent {

    private int errorCode;

    public WXPayResultEvent(int errCode) {
        this.errorCode = errCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
