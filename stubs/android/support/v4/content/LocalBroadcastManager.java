// Stand-in for the Android support library's LocalBroadcastManager (not served by any registry here):
// delivers an intent to the matching receivers registered in this process, posted on the main looper.
package android.support.v4.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class LocalBroadcastManager {
    private static final String TAG = "LocalBroadcastManager";

    private static LocalBroadcastManager s_Instance;

    private final Context m_AppContext;
    private final List<Registration> m_Registrations = new ArrayList<>();

    private static final class Registration {
        final BroadcastReceiver receiver;
        final IntentFilter filter;

        Registration(BroadcastReceiver receiver, IntentFilter filter) {
            this.receiver = receiver;
            this.filter = filter;
        }
    }

    private LocalBroadcastManager(Context appContext) {
        m_AppContext = appContext;
    }

    public static synchronized LocalBroadcastManager getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        // Unlike the library, which keeps one instance for the process, this stub makes a new,
        // empty instance when a different application context is passed, which drops all earlier
        // registrations.
        if (s_Instance == null || s_Instance.m_AppContext != appContext) {
            s_Instance = new LocalBroadcastManager(appContext);
        }
        return s_Instance;
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        synchronized (m_Registrations) {
            m_Registrations.add(new Registration(receiver, filter));
        }
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        synchronized (m_Registrations) {
            for (int i = m_Registrations.size() - 1; i >= 0; i--) {
                if (m_Registrations.get(i).receiver == receiver) {
                    m_Registrations.remove(i);
                }
            }
        }
    }

    public boolean sendBroadcast(final Intent intent) {
        String type = intent.resolveTypeIfNeeded(m_AppContext.getContentResolver());
        final List<Registration> targets = new ArrayList<>();
        synchronized (m_Registrations) {
            for (Registration registration : m_Registrations) {
                if (registration.filter.match(intent.getAction(), type, intent.getScheme(), intent.getData(),
                        intent.getCategories(), TAG) >= 0) {
                    targets.add(registration);
                }
            }
        }
        if (targets.isEmpty()) {
            return false;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (Registration target : targets) {
                    boolean registered;
                    synchronized (m_Registrations) {
                        registered = m_Registrations.contains(target);
                    }
                    if (registered) {
                        target.receiver.onReceive(m_AppContext, intent);
                    }
                }
            }
        });
        return true;
    }
}
