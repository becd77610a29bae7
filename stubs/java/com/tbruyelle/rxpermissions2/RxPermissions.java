// Stand-in for RxPermissions (not served): asks for runtime permissions through a headless fragment and reports the answers as Observables.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {
    private static final String TAG = "RxPermissionsStandIn";
    private static final int REQUEST_CODE = 42;

    private final FragmentActivity activity;
    private final FragmentManager fragmentManager;

    public RxPermissions(@NonNull FragmentActivity activity) {
        this.activity = activity;
        this.fragmentManager = activity.getSupportFragmentManager();
    }

    public RxPermissions(@NonNull Fragment fragment) {
        this.activity = fragment.requireActivity();
        this.fragmentManager = fragment.getChildFragmentManager();
    }

    /** One value: true when every permission is granted. */
    public Observable<Boolean> request(final String... permissions) {
        return requestEach(permissions).toList().toObservable().map(list -> {
            for (Permission p : list) {
                if (!p.granted) {
                    return false;
                }
            }
            return true;
        });
    }

    /** One {@link Permission} for each name asked for. */
    public Observable<Permission> requestEach(final String... permissions) {
        // An empty argument list gives an empty stream here, so request then gives true, unlike
        // RxPermissions, which throws IllegalArgumentException.
        return Observable.defer(() -> {
            List<Permission> known = new ArrayList<>();
            List<String> missing = new ArrayList<>();
            for (String name : permissions) {
                if (isGranted(name)) {
                    known.add(new Permission(name, true, false));
                } else {
                    missing.add(name);
                }
            }
            // Below Android M this stub reports each permission not yet granted as denied, unlike
            // RxPermissions, which reports every permission as granted there.
            if (missing.isEmpty() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                for (String name : missing) {
                    known.add(new Permission(name, false, false));
                }
                return Observable.fromIterable(known);
            }
            PermissionsFragment fragment = fragment();
            // Granted names come first and the asked ones after, unlike RxPermissions, which emits
            // the results in the order the names were passed.
            return Observable.concat(Observable.fromIterable(known),
                    fragment.ask(missing.toArray(new String[0])));
        });
    }

    private boolean isGranted(String name) {
        return ContextCompat.checkSelfPermission(activity, name) == PackageManager.PERMISSION_GRANTED;
    }

    private PermissionsFragment fragment() {
        Fragment found = fragmentManager.findFragmentByTag(TAG);
        if (found instanceof PermissionsFragment) {
            return (PermissionsFragment) found;
        }
        PermissionsFragment created = new PermissionsFragment();
        fragmentManager.beginTransaction().add(created, TAG).commitNow();
        return created;
    }

    public static class PermissionsFragment extends Fragment {
        private PublishSubject<Permission> answers;
        private int expected;

        Observable<Permission> ask(String[] names) {
            answers = PublishSubject.create();
            expected = names.length;
            requestPermissions(names, REQUEST_CODE);
            return answers.take(names.length);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode != REQUEST_CODE || answers == null) {
                return;
            }
            for (int i = 0; i < permissions.length && i < expected; i++) {
                boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
                answers.onNext(new Permission(permissions[i], granted,
                        !granted && shouldShowRequestPermissionRationale(permissions[i])));
            }
        }
    }
}
