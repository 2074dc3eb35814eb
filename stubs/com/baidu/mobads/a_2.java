/*
 * Stand-in for the ad SDK's settings class: it keeps the keywords it is given and shows no ad.
 */
package com.baidu.mobads;

public class a_2 {
    static String[] keywords = new String[0];

    /** Sets the ad keywords. */
    public static void a(String[] words) {
        keywords = words;
    }
}
