// Stand-in for Credential Manager's GetCredentialRequest: the options asked for.
package androidx.credentials;

import com.google.android.libraries.identity.googleid.GetGoogleIdOption;
import java.util.List;

public final class GetCredentialRequest {
    public final List<GetGoogleIdOption> credentialOptions;

    public GetCredentialRequest(List<GetGoogleIdOption> credentialOptions) {
        this.credentialOptions = credentialOptions;
    }
}
