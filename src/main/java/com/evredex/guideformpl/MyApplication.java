package com.evredex.guideformpl;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.google.firebase.FirebaseApp;

public class MyApplication extends MultiDexApplication {
    public String partnerId,adsEnabled,realGamesEnabled;

    @Override
    public void onCreate() {
        super.onCreate();

        // Loads the secondary dex files before FirebaseApp.initializeApp, whose code may live in them.
        MultiDex.install(this);
        FirebaseApp.initializeApp(MyApplication.this);
    }
}
