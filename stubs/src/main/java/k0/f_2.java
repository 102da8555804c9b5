// Stand-in for AndroidX's SplashScreen: a splash view over the window, kept while the condition holds (checked each 16 ms frame).
package k0;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class f_2 implements Runnable {
    public final Activity activity;
    public g6.f_2 splash;
    public g_2 keepOnScreen;
    public h exitListener;
    private final Handler main = new Handler(Looper.getMainLooper());

    public f_2(Activity activity) {
        this.activity = activity;
    }

    public void m() {
        splash = (g6.f_2) new app.adapter.TaggedAdapter(activity).delegate;
        main.postDelayed(this, 16);
    }

    public void p(g_2 condition) {
        keepOnScreen = condition;
    }

    public void q(h listener) {
        exitListener = listener;
    }

    @Override
    public void run() {
        // This polls on a Handler; AndroidX checks the condition in a pre-draw listener that holds
        // back drawing.
        if (keepOnScreen != null && keepOnScreen.g()) {
            main.postDelayed(this, 16);
        } else if (exitListener == null) {
            splash.s();
        } else {
            l_2 provider = new l_2(splash.view);
            provider.m = splash;
            exitListener.h(provider);
        }
    }
}
