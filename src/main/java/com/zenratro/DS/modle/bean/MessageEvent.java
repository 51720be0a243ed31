/*
 * Event object that carries one of several payload shapes together with an integer state code.
 * Each constructor fills one payload (a single item, a list or a map of named lists) plus the
 * code, while message2 can be set only afterwards through its setter. Readers are expected to know
 * from the state code which payload was filled, since the others keep their defaults.
 */
package com.zenratro.DS.modle.bean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageEvent<T, E> {
    /**
     * Starts as an empty list, so getList never returns null unless the List constructor or
     * setList was given null.
     */
    private List<T> list = new ArrayList<>();
    /**
     * Has no setter, so it can only be replaced through the Map constructor; otherwise it stays an
     * empty HashMap.
     */
    private Map<String,List<T>> mapList = new HashMap<String,List<T>>();
    private T message1;
    /**
     * No constructor takes this value, so it is null until setMessage2 is called.
     */
    private E message2;
    private int stateCode;

    public MessageEvent(int stateCode) {
        this.stateCode = stateCode;
    }

    public MessageEvent(T message1, int stateCode) {
        this.message1 = message1;
        this.stateCode = stateCode;
    }

    public MessageEvent(List<T> list, int stateCode) {
        this.list = list;
        this.stateCode = stateCode;
    }

    public MessageEvent(Map<String,List<T>> mapList, int stateCode) {
        this.mapList = mapList;
        this.stateCode = stateCode;
    }

    public void setStateCode(int stateCode) {
        this.stateCode = stateCode;
    }

    public int getStateCode() {
        return stateCode;
    }

    public E getMessage2() {
        return message2;
    }

    public T getMessage1() {
        return message1;
    }

    public void setMessage1(T message1) {
        this.message1 = message1;
    }

    public void setMessage2(E message2) {
        this.message2 = message2;
    }
    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public Map<String,List<T>> getMapList() {
        return mapList;
    }
}
