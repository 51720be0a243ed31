/*
 * Empty event type; only its class identifies the message to subscribers.
 */
package com.zenratro.DS.view.activity.shop;

public class StudyListEvent {
}
