// Stand-in for Google ID's GoogleIdTokenCredential: a Google account's id, token and name in a credential's data.
package com.google.android.libraries.identity.googleid;

import android.os.Bundle;
import androidx.credentials.Credential;

public final class GoogleIdTokenCredential extends Credential {
    public static final String TYPE_GOOGLE_ID_TOKEN_CREDENTIAL = "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL";
    public final String id;
    public final String idToken;
    public final String displayName;

    public GoogleIdTokenCredential(String id, String idToken, String displayName) {
        super(TYPE_GOOGLE_ID_TOKEN_CREDENTIAL, new Bundle());
        this.id = id;
        this.idToken = idToken;
        this.displayName = displayName;
        data.putString("id", id);
        data.putString("idToken", idToken);
        data.putString("displayName", displayName);
    }

    /**
     * Missing keys just give null fields here; the Google ID library's createFrom throws a parsing
     * exception on data it cannot read.
     */
    public static GoogleIdTokenCredential createFrom(Bundle data) {
        return new GoogleIdTokenCredential(data.getString("id"), data.getString("idToken"), data.getString("displayName"));
    }
}
