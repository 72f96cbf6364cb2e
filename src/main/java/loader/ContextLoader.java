package loader;

import android.app.Application;

import hub.ServiceHub;

/**
 * Hands the Application to the app host as soon as its base context is attached, so the
 * preference and resource helpers work from the first activity on.
 */
public abstract class ContextLoader {
    public static void install(Application application) {
        ServiceHub.getAppHost().setApplication(application);
    }
}
