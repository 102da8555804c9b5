// Stand-in for Play Games' GamesSignInClient: nobody is signed in and the sign-in is cancelled unless a test says otherwise.
package com.google.android.gms.games;

import android.app.Activity;

public final class GamesSignInClient {
    public static boolean signedIn;
    public static boolean acceptsSignIn;

    public GamesSignInClient(Activity activity) {
    }

    public a6.t_2 isAuthenticated() {
        a6.h source = new a6.h();
        source.d(new z4.c_2(signedIn));
        return source.a;
    }

    public a6.t_2 signIn() {
        a6.h source = new a6.h();
        if (acceptsSignIn) {
            signedIn = true;
            source.d(new z4.c_2(true));
        } else {
            source.c(new Exception("Sign-in canceled"));
        }
        return source.a;
    }
}
