package com.zenratro.DS.view.activity.shop;

/**
 * Posted by StudyClassAdapter with the position of the picked class category.
 */
public class StudyHeadListEvent {

    private int position;

    public StudyHeadListEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
