// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2; the library is not served here):
// requests runtime permissions through a headless fragment and emits the platform's answers.
package com.tbruyelle.rxpermissions2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {
    static final String TAG = "RxPermissions";

    private final FragmentManager fragmentManager;
    private RxPermissionsFragment fragment;

    public RxPermissions(FragmentActivity activity) {
        this.fragmentManager = activity.getSupportFragmentManager();
    }

    public RxPermissions(Fragment fragment) {
        this.fragmentManager = fragment.getChildFragmentManager();
    }

    private synchronized RxPermissionsFragment fragment() {
        if (fragment == null) {
            fragment = (RxPermissionsFragment) fragmentManager.findFragmentByTag(TAG);
            if (fragment == null) {
                fragment = new RxPermissionsFragment();
                fragmentManager.beginTransaction().add(fragment, TAG).commitNow();
            }
        }
        return fragment;
    }

    public boolean isGranted(String permission) {
        return fragment().isGranted(permission);
    }

    /** Emits true once when every permission is granted, false otherwise. */
    public Observable<Boolean> request(final String... permissions) {
        return requestEach(permissions)
                .buffer(Math.max(permissions.length, 1))
                .map(list -> {
                    for (Permission p : list) {
                        if (!p.granted) return false;
                    }
                    return true;
                });
    }

    /** Emits one Permission per permission asked, in the order given. */
    public Observable<Permission> requestEach(final String... permissions) {
        if (permissions == null || permissions.length == 0) {
            return Observable.error(new IllegalArgumentException("RxPermissions.request/requestEach requires at least one input permission"));
        }
        return Observable.defer(() -> {
            RxPermissionsFragment f = fragment();
            List<Observable<Permission>> answers = new ArrayList<>(permissions.length);
            List<String> toRequest = new ArrayList<>();
            for (String permission : permissions) {
                // Permissions revoked by policy are requested like any other here, unlike
                // RxPermissions, which answers them at once as not granted without asking the
                // platform.
                if (f.isGranted(permission)) {
                    answers.add(Observable.just(new Permission(permission, true, false)));
                    continue;
                }
                PublishSubject<Permission> subject = f.getSubject(permission);
                if (subject == null) {
                    subject = PublishSubject.create();
                    f.setSubject(permission, subject);
                    toRequest.add(permission);
                }
                answers.add(subject);
            }
            if (!toRequest.isEmpty()) {
                f.requestPermissions(toRequest.toArray(new String[0]));
            }
            return Observable.concat(answers);
        });
    }
}
