// Stand-in for Credential Manager's NoCredentialException: no credential answers the request.
package androidx.credentials.exceptions;

public class NoCredentialException extends GetCredentialException {
    public NoCredentialException(String message) {
        super(message);
    }
}
