/*
 * Stand-in for the ad SDK's settings class: it takes the keywords it is given and shows no ad.
 */
package com.baidu.mobads;

public class a_2 {
    /** The ad keywords; the stand-in keeps none. */
    public static void a(String[] words) {
    }
}
