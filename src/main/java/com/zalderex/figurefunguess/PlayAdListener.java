/*
 * Callback object for the ad library on the play screen. Every method only writes a warning-level
 * log line with an empty tag. The methods that receive a view, a reason or a JSON object append it
 * to the message.
 */
package com.zalderex.figurefunguess;

import android.util.Log;

import com.baidu.mobads.AdView;

import org.json.JSONObject;

class PlayAdListener implements com.baidu.mobads.c {
    final PlayActivity activity;

    PlayAdListener(PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        Log.w("", "onAdSwitch");
    }

    @Override
    public void a(AdView adView) {
        Log.w("", "onAdReady " + adView);
    }

    @Override
    public void a(String reason) {
        Log.w("", "onAdFailed " + reason);
    }

    @Override
    public void a(JSONObject info) {
        // info.toString() throws on a null argument, so this callback relies on the library
        // passing a non-null object.
        Log.w("", "onAdShow " + info.toString());
    }

    @Override
    public void b() {
        Log.w("", "onVideoStart");
    }

    @Override
    public void b(JSONObject info) {
        Log.w("", "onAdClick " + info.toString());

    }

    @Override
    public void c() {
        Log.w("", "onVideoFinish");
    }

    @Override
    public void d() {
        Log.w("", "onVideoFinish");
    }

    @Override
    public void e() {
        Log.w("", "onVideoFinish");
    }

    @Override
    public void f() {
        Log.w("", "onVideoFinish");
    }

    @Override
    public void g() {
        Log.w("", "onVideoFinish");
    }
}
