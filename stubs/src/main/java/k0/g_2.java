// Stand-in for AndroidX's SplashScreen.KeepOnScreenCondition.
package k0;

public interface g_2 {
    boolean g();
}
