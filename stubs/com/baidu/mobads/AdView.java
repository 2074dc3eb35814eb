/*
 * Stand-in for the ad SDK's banner view, with only the members the game calls. It is an ad
 * service, so it shows no ad: it keeps the credentials and the listener it is given, and stays empty.
 */
package com.baidu.mobads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    static String appSid;
    static String appSec;
    c listener;

    public AdView(Context context) {
        super(context);
    }

    public void setListener(c listener) {
        this.listener = listener;
    }

    /** Sets the application id. */
    public static void a(Context context, String sid) {
        appSid = sid;
    }

    /** Sets the application secret. */
    public static void b(Context context, String sec) {
        appSec = sec;
    }
}
