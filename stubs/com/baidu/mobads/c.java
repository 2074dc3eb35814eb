/*
 * Stand-in for the ad SDK's listener interface: the eleven callbacks that PlayAdListener implements.
 */
package com.baidu.mobads;

import org.json.JSONObject;

public interface c {
    void a();

    void a(AdView adView);

    void a(String reason);

    void a(JSONObject info);

    void b();

    void b(JSONObject info);

    void c();

    void d();

    void e();

    void f();

    void g();
}
