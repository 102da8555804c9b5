// Stand-in for Credential Manager's GetCredentialResponse: the credential that answered.
package r0;

public final class l_2 {
    public final androidx.credentials.Credential a;

    public l_2(androidx.credentials.Credential a) {
        this.a = a;
    }
}
