/*
 * Contract of the entry object handed out by DalneLinHolder: media push launch, token
 * authentication with a callback, auth state, bind launcher and target package.
 */
package app.dalnelin;

import android.content.Context;

import hooks.AuthCallback;
import hooks.BindLauncher;

public interface DalneLin {

    void startMediaPush(Context context);

    void requestAuth(String token, AuthCallback hook);

    boolean isAuthenticated();

    void setBindLauncher(BindLauncher launcher);

    DalneLin setPackageName(String packageName);

    int MODE_DEFAULT = 0x01;

    int MODE_LIMIT = 0x09;
}
