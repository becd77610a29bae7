/*
 * The constructor computes all three values once and the getters return them as read-only
 * LiveData; nothing updates them later, so observers see the same values for the model's whole
 * life.
 */
package app.about;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.welvidor.natives.ivp.R;

import java.util.Calendar;

/**
 * The about screen's values: the installed version name, the copyright line and whether that
 * line shows (only when it has text).
 */
public class AboutViewModel extends AndroidViewModel {
    private final MutableLiveData<String> version = new MutableLiveData<>();
    private final MutableLiveData<String> copyright = new MutableLiveData<>();
    private final MutableLiveData<Boolean> visibility = new MutableLiveData<>();

    public AboutViewModel(@NonNull Application application) {
        super(application);
        // Starts empty so that a null versionName or a failed package lookup leaves an empty
        // string in the LiveData rather than null.
        String versionName = "";
        try {
            PackageInfo info = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
            if (info.versionName != null) {
                versionName = info.versionName;
            }
        } catch (PackageManager.NameNotFoundException ignored) {
            // the running package always exists; the name stays empty otherwise
        }
        version.setValue(versionName);
        String line = application.getString(R.string.imi_about_copyright, Calendar.getInstance().get(Calendar.YEAR));
        copyright.setValue(line);
        // False only when the formatted line comes out empty.
        visibility.setValue(!line.isEmpty());
    }

    public LiveData<String> getVersion() {
        return version;
    }

    public LiveData<String> getCopyright() {
        return copyright;
    }

    public LiveData<Boolean> getVisibility() {
        return visibility;
    }
}
