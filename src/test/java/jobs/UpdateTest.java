package jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;

import com.welvidor.natives.ivp.IvpSplashActivity;
import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.ui.PermissionDialogFragment;
import com.welvidor.natives.ivp.ui.PrivacyDialogFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Job 39: the start finds a newer version, the user taps download, the system's download manager fetches the
 * package from the server and, once done, the app hands it to the package installer.
 */
public class UpdateTest extends JobTest {
    @Test
    public void newerVersionIsDownloadedAndInstalled() throws Exception {
        byte[] apk = "PK-weimai-99".getBytes();
        server.publishVersion("99.0.0", "修复若干问题", apk, false);
        shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        IvpSplashActivity splash = Robolectric.buildActivity(IvpSplashActivity.class,
                app().getPackageManager().getLaunchIntentForPackage(app().getPackageName())).setup().get();
        click(dialog(splash, PrivacyDialogFragment.class).getDialog(), R.id.btn_dialog_privacy_agree);
        click(dialog(splash, PermissionDialogFragment.class).getDialog(), R.id.btn_dialog_permission_agree);
        Dialog[] update = new Dialog[1];
        await("the update dialog", () -> (update[0] = ShadowDialog.getLatestDialog()) != null && update[0].isShowing()
                && update[0].findViewById(R.id.btn_positiveButton) != null);
        click(update[0], R.id.btn_positiveButton);

        // the system's download manager: fetch what was asked for to where it was asked, then tell the app
        DownloadManager dm = (DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE);
        long id = Long.parseLong(app().getSharedPreferences("downLoadList", Context.MODE_PRIVATE).getAll().keySet().iterator().next());
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(dm).getRequest(id));
        File target = new File(request.getDestination().getPath());
        try (InputStream in = new URL(request.getUri().toString()).openStream()) {
            Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        shadowOf(app()).clearNextStartedActivities();
        app().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).setPackage(app().getPackageName())
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        Intent[] install = new Intent[1];
        // the splash goes on to its next screen as the dialog closes, which may start before or after the installer
        await("the installer", () -> {
            while ((install[0] = shadowOf(app()).getNextStartedActivity()) != null) {
                if (Intent.ACTION_VIEW.equals(install[0].getAction())) return true;
            }
            return false;
        });
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // the downloaded package, shared with the installer through the app's file provider
        assertEquals("com.smallmike.weimai.fileProvider", install[0].getData().getAuthority());
        assertEquals(target.getName(), install[0].getData().getLastPathSegment());
        assertArrayEquals(apk, Files.readAllBytes(target.toPath()));
    }
}
