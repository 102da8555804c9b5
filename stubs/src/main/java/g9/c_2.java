// Stand-in for Firebase's GlobalLibraryVersionRegistrar: the shared instance.
package g9;

public final class c_2 {
    public static c_2 n;

    public c_2(int kind) {
    }
}
