// Stand-in for Play Games' AuthenticationResult: whether the player is authenticated.
package z4;

public final class c_2 {
    public final boolean authenticated;

    public c_2(boolean authenticated) {
        this.authenticated = authenticated;
    }
}
