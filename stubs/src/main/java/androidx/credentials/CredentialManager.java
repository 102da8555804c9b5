// Stand-in for Credential Manager: answers with the device's Google account, none unless a test sets one.
package androidx.credentials;

import android.content.Context;
import android.os.CancellationSignal;
import androidx.credentials.exceptions.NoCredentialException;
import com.google.android.libraries.identity.googleid.GetGoogleIdOption;
import java.util.concurrent.Executor;

public final class CredentialManager {
    public static Credential account;
    // Whether the account is already authorized for the app; otherwise only the picker offers it.
    public static boolean authorized;

    public static CredentialManager create(Context context) {
        return new CredentialManager();
    }

    public void getCredentialAsync(Context context, GetCredentialRequest request, CancellationSignal signal, Executor executor, r0.d_2 callback) {
        GetGoogleIdOption option = request.credentialOptions.get(0);
        Credential credential = account != null && (authorized || !option.filterByAuthorizedAccounts) ? account : null;
        executor.execute(() -> {
            if (signal.isCanceled()) {
                return;
            }
            if (credential != null) {
                callback.onResult(new r0.l_2(credential));
            } else {
                callback.f(new NoCredentialException("No credentials available"));
            }
        });
    }
}
