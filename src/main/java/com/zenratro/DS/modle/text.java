/*
 * Declares an empty public class with no fields or methods.
 */
package com.zenratro.DS.modle;

public class text {
}
