package com.bellavan.pinpianyi.run;

import java.lang.reflect.Method;

/**
 * Points the app at a backend (e.g. the backend stand-in's {@code baseUrl()}) through the app's own setting, the
 * way its environment switch (SelectEnvPop) does: {@code HttpConsManager.setPoolUrl(url)} (persisted by the app),
 * then {@code HttpConsManager.setBuryBaseUrl()} and {@code NewRetrofitManager.resetInit()} so that nothing keeps the
 * old address. Call it after the Application has been created (Robolectric does that before a test method runs).
 */
public final class AppBackend {

    private AppBackend() {
    }

    public static void pointAppAt(String baseUrl) {
        // TODO(lead): plain calls once api.HttpConsManager and http.NewRetrofitManager are in the build:
        //   HttpConsManager.getInstance().setPoolUrl(baseUrl);
        //   HttpConsManager.getInstance().setBuryBaseUrl();
        //   NewRetrofitManager.resetInit();
        Object manager = call(null, "com.bellavan.pinpianyi.api.HttpConsManager", "getInstance");
        if (manager == null) {
            System.out.println("[run] WARNING: com.bellavan.pinpianyi.api.HttpConsManager is not in the build:"
                    + " the app is not pointed at the backend stand-in");
            return;
        }
        call(manager, null, "setPoolUrl", baseUrl);
        call(manager, null, "setBuryBaseUrl");
        call(null, "com.bellavan.pinpianyi.http.NewRetrofitManager", "resetInit");
    }

    /** Calls a public method by name (static when target is null); null if the class or method is missing. */
    private static Object call(Object target, String className, String method, Object... args) {
        try {
            Class<?> cls = target != null ? target.getClass()
                    : Class.forName(className, true, AppBackend.class.getClassLoader());
            Class<?>[] types = new Class<?>[args.length];
            for (int i = 0; i < args.length; i++) {
                types[i] = args[i].getClass();
            }
            Method m = cls.getMethod(method, types);
            return m.invoke(target, args);
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            System.out.println("[run] not in the build: " + (className != null ? className : target.getClass().getName())
                    + "." + method);
            return null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(method + " failed", e.getCause() != null ? e.getCause() : e);
        }
    }
}
