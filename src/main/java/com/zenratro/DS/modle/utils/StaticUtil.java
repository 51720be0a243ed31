package com.zenratro.DS.modle.utils;

/**
 * The study category picked in StudyFragment; StudyItemFragment reads it for its list request.
 */
public class StaticUtil {
    public static String type_id = "";
}
