// Stand-in for AndroidX's SplashScreen.OnExitAnimationListener.
package k0;

public interface h {
    void h(l_2 provider);
}
