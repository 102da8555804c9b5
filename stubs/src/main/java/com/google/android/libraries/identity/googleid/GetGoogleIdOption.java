// Stand-in for Google ID's GetGoogleIdOption: asks for a Google account, authorized ones only or any.
package com.google.android.libraries.identity.googleid;

public final class GetGoogleIdOption {
    public final boolean filterByAuthorizedAccounts;

    public GetGoogleIdOption(boolean filterByAuthorizedAccounts) {
        this.filterByAuthorizedAccounts = filterByAuthorizedAccounts;
    }
}
