package com.dramevel.lightmanager.shared.utils;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.preference.PreferenceFragment;
import android.support.annotation.NonNull;

/**
 * This provides methods to help Activities load their UI.
 */
public class ActivityUtil {

    /**
     * The {@code fragment} is added to the container view with id {@code frameId}. The operation is
     * performed by the {@code fragmentManager}.
     */

    public static void addFragmentToActivitiy(@NonNull FragmentManager fragmentManager,
                                              @NonNull Fragment fragment,
                                              int frameId,
                                              @NonNull String fragmentTag) {

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(frameId, fragment, fragmentTag);
        fragmentTransaction.commit();

    }

    /**
     * The {@code fragment} is replaced to the container view with id {@code frameId}. The operation is
     * performed by the {@code fragmentManager}.
     */

    public static void replaceFragmentToActivitiy(@NonNull FragmentManager fragmentManager,
                                              @NonNull Fragment fragment,
                                              int frameId,
                                              boolean isAdBackStack,
                                              @NonNull String fragmentTag) {

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(frameId, fragment, fragmentTag);
        if (isAdBackStack)
            fragmentTransaction.addToBackStack("null");
        fragmentTransaction.commit();

    }


    /**
     * The {@code preferenceFragment} is replaced to the container view with id {@code frameId}. The operation is
     * performed by the {@code fragmentManager}.
     */

    public static void replacePreferenceFragmentToActivitiy(@NonNull FragmentManager fragmentManager,
                                                            @NonNull PreferenceFragment preferenceFragment,
                                                            int frameId,
                                                            boolean isAdBackStack,
                                                            @NonNull String fragmentTag) {

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(frameId, preferenceFragment, fragmentTag);
        if (isAdBackStack)
            fragmentTransaction.addToBackStack("null");
        fragmentTransaction.commit();

    }
}
