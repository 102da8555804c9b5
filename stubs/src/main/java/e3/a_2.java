// Stand-in for the App plugin's app-state listener.
package e3;

public class a_2 {
    public final com.capacitorjs.plugins.app.AppPlugin a;

    public a_2(com.capacitorjs.plugins.app.AppPlugin plugin) {
        this.a = plugin;
    }
}
