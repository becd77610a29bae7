package hooks;

import android.app.Activity;

/** Set by the application on DalneLin; DalneLinInternal.launchBind hands its arguments on unchanged. */
public interface BindLauncher {
    void launch(Activity from, String uid, String phone, String nickname, String scene, int requestCode);
}
