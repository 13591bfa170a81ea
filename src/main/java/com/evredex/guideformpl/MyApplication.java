package com.evredex.guideformpl;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import b.b.b.c_2;

public class MyApplication extends MultiDexApplication {
    public String partnerId,adsEnabled,realGamesEnabled;

    @Override
    public void onCreate() {
        super.onCreate();

        // Loads the secondary dex files before c_2.a, whose code may live in them.
        MultiDex.install(this);
        c_2.a(MyApplication.this);
    }
}
