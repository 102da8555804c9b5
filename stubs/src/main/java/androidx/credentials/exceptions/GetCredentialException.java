// Stand-in for Credential Manager's GetCredentialException: a failed credential request.
package androidx.credentials.exceptions;

public class GetCredentialException extends Exception {
    public GetCredentialException(String message) {
        super(message);
    }
}
