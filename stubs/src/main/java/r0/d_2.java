// Stand-in for Credential Manager's CredentialManagerCallback.
package r0;

public interface d_2 {
    void onResult(Object result);

    void f(Object error);
}
