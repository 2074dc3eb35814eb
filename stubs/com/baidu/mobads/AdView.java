/*
 * Stand-in for the ad SDK's banner view, with only the members the game calls. It is an ad
 * service, so it shows no ad: it takes the credentials and the listener it is given, stays empty and
 * takes no room.
 */
package com.baidu.mobads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    public void setListener(c listener) {
    }

    /** The application id; with no ad to fetch, the stand-in keeps none. */
    public static void a(Context context, String sid) {
    }

    /** The application secret; the stand-in keeps none. */
    public static void b(Context context, String sec) {
    }
}
