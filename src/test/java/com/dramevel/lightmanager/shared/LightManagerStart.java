package com.dramevel.lightmanager.shared;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.FragmentManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.provider.Settings;
import android.support.design.widget.NavigationView;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import com.android.vending.billing.PlayStoreBillingStandIn;
import com.dramevel.lightmanager.shared.services.LMNotificationListenerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

// The host's part of the start, as Android does it: the launcher activity resolved from the manifest, the permissions
// the manifest requests granted (as at install for an app targeting 22), the Play Store's billing bind answered by its stand-in, notification access granted and the listener bound once the user
// allows it. Run alone it starts the app and prints what the screen shows (README: "Start").
@RunWith(RobolectricTestRunner.class)
public class LightManagerStart {
    public static final PlayStoreBillingStandIn BILLING = new PlayStoreBillingStandIn();

    // Starts the app from the launcher and returns the running launcher activity.
    public static ActivityController<? extends Activity> launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // GET_PERMISSIONS fills requestedPermissions from the manifest.
        PackageInfo installed = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        shadowOf(app).grantPermissions(installed.requestedPermissions);
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        // The app's bind to the billing service connects to BILLING.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName("com.android.vending", "InAppBillingService"), BILLING);
        // Granted before the launch, so the listener is already connected when the app first
        // looks.
        grantNotificationAccess();

        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(main, 0);
        // The first launcher activity the manifest declares; none makes this throw.
        ResolveInfo launcher = launchers.get(0);
        Class<? extends Activity> cls = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        // NEW_TASK, as the launcher starts an app.
        main.setClassName(app, launcher.activityInfo.name).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // setup() takes the activity through create, start, post-create, resume and visible.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, main).setup();
        // Runs what the start posted to the main looper, so the screen is complete when this
        // returns.
        ShadowLooper.idleMainLooper();
        return controller;
    }

    // The user allows notification access; Android then binds the listener.
    public static LMNotificationListenerService grantNotificationAccess() {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName listener = new ComponentName(app, LMNotificationListenerService.class);
        // The secure setting Android reads for enabled listeners; this puts in this one component,
        // replacing any others.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", listener.flattenToString());
        LMNotificationListenerService service = Robolectric.buildService(LMNotificationListenerService.class).create().bind().get();
        // Android calls this after binding; here it is called directly once the service is bound.
        service.onListenerConnected();
        return service;
    }

    @Test
    public void start() throws Exception {
        Activity activity = launch().get();
        System.out.println("== " + activity.getActionBar().getTitle());
        System.out.println("-- drawer:");
        printMenu(((NavigationView) activity.findViewById(R.id.nav_view)).getMenu(), "   ");
        System.out.println("-- on screen:");
        ListView list = activity.findViewById(R.id.lvApplication);
        assertNotNull(list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            android.view.View row = list.getAdapter().getView(i, null, list);
            System.out.println("   " + ((TextView) row.findViewById(R.id.tvName)).getText()
                    + " | " + ((TextView) row.findViewById(R.id.tvDesc)).getText());
        }
    }

    private static void printMenu(Menu menu, String indent) {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            // Hidden items are left out of what is printed.
            if (!item.isVisible())
                continue;
            System.out.println(indent + item.getTitle());
            if (item.hasSubMenu())
                printMenu(item.getSubMenu(), indent + "   ");
        }
    }

    // Android's Activity.onBackPressed pops the fragment back stack before it leaves the activity; Robolectric's
    // ShadowActivity only finishes. This puts the framework's first step back (the host's part, not the app's);
    // robolectric.properties installs it for every test.
    @Implements(Activity.class)
    public static class FrameworkBack extends ShadowActivity {
        @Implementation
        @Override
        protected void onBackPressed() {
            FragmentManager fragmentManager = realActivity.getFragmentManager();
            // Once state is saved the back stack cannot be popped, so Back then goes straight to
            // the shadow's finish.
            if (!fragmentManager.isStateSaved() && fragmentManager.popBackStackImmediate())
                return;
            super.onBackPressed();
        }
    }
}
