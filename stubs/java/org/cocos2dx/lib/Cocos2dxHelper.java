// Stand-in for the Cocos2d-x Java helper (no Maven artifact, game engine): keeps the application context only.
package org.cocos2dx.lib;

import android.app.Application;
import android.content.Context;

public class Cocos2dxHelper {
    private static Context sContext;

    public static void initByApplication(Application application) {
        sContext = application.getApplicationContext();
    }
}
