/*
 * Tests PlayGamesBridgePlugin's Play Games sign-in and Google sign-in. Static fields on
 * GamesSignInClient and CredentialManager decide whether a sign-in is accepted, which account
 * exists and whether it is already authorized. Each test launches MainActivity and fetches the
 * plugin in @Before. @After puts those static fields back, because every test in the JVM shares
 * them.
 */
package com.game.idlemurpg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import androidx.credentials.Credential;
import androidx.credentials.CredentialManager;
import com.getcapacitor.JSObject;
import com.google.android.gms.games.GamesSignInClient;
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayGamesBridgeTest {
    private MainActivity activity;
    private PlayGamesBridgePlugin plugin;

    @Before
    public void launch() {
        activity = TestSupport.launch();
        plugin = (PlayGamesBridgePlugin) TestSupport.plugin(activity, "PlayGamesBridge");
    }

    @After
    public void resetStandIns() {
        // These fields are static, so a value left behind would change the outcome of the next
        // test.
        GamesSignInClient.signedIn = false;
        GamesSignInClient.acceptsSignIn = false;
        CredentialManager.account = null;
        CredentialManager.authorized = false;
    }

    /**
     * "signIn" goes to signIn, and any other method name goes to googleSignIn.
     */
    private TestSupport.Reply call(String method, String options) {
        TestSupport.Reply reply = TestSupport.call(method, options);
        if (method.equals("signIn")) {
            plugin.signIn(reply.call);
        } else {
            plugin.googleSignIn(reply.call);
        }
        return reply;
    }

    @Test
    public void playGamesSignInIsCancelledByDefaultAndThenSignsThePlayerIn() {
        // By default acceptsSignIn is false, so an interactive sign-in is cancelled.
        assertEquals("Sign-in canceled", call("signIn", "{}").error());
        GamesSignInClient.acceptsSignIn = true;
        assertTrue(call("signIn", "{}").result().optBoolean("authenticated"));
        // Now signed in, a silent call resolves without a new sign-in.
        GamesSignInClient.acceptsSignIn = false;
        assertTrue(call("signIn", "{\"silent\":true}").result().optBoolean("authenticated"));
    }

    @Test
    public void silentPlayGamesSignInRejectsWhenNobodyIsSignedIn() {
        GamesSignInClient.acceptsSignIn = true;
        // A silent call needs an existing sign-in. Accepting sign-ins does not help, and signedIn
        // stays false.
        assertEquals("Not signed in to Play Games", call("signIn", "{\"silent\":true}").error());
        assertFalse(GamesSignInClient.signedIn);
    }

    @Test
    public void interactiveSignInWaitsForTheSplashWithinItsAttemptsOrTimeout() {
        // While the splash shows, an interactive sign-in waits. With timeoutMs 1000 it times out
        // after 1000 ms. Without it, after 5000 ms it gives up as not ready. Once the splash
        // clears at 1000 ms, the next call resolves within 500 ms.
        activity.splashShowing = true;
        GamesSignInClient.acceptsSignIn = true;
        TestSupport.Reply timed = call("signIn", "{\"timeoutMs\":1000}");
        TestSupport.idle(1000);
        assertEquals("Sign-in timed out", timed.error());
        TestSupport.Reply bounded = call("signIn", "{}");
        TestSupport.idle(5000);
        assertEquals("Play Games sign-in not ready", bounded.error());
        TestSupport.Reply waiting = call("signIn", "{}");
        TestSupport.idle(1000);
        activity.splashShowing = false;
        TestSupport.idle(500);
        assertTrue(waiting.result().optBoolean("authenticated"));
    }

    @Test
    public void googleSignInFindsNoAccountByDefaultAndResolvesAnAuthorizedOne() {
        // No account is set, so even an interactive call rejects.
        assertEquals("Google Sign-In canceled or no credential", call("googleSignIn", "{}").error());
        CredentialManager.account = new GoogleIdTokenCredential("111", "token-1", "Ann");
        CredentialManager.authorized = true;
        // An authorized account resolves silently, with idToken, id and displayName taken from the
        // credential.
        JSObject result = call("googleSignIn", "{\"silent\":true}").result();
        assertEquals("token-1", result.optString("idToken"));
        assertEquals("111", result.optString("id"));
        assertEquals("Ann", result.optString("displayName"));
    }

    @Test
    public void anAccountOnlyInThePickerIsReachedUnlessTheCallIsSilent() {
        CredentialManager.account = new GoogleIdTokenCredential("222", "token-2", "Bo");
        // An account that is not authorized fails silently but is returned when the call is
        // interactive.
        assertEquals("Silent Google Sign-In failed (no credential)", call("googleSignIn", "{\"silent\":true}").error());
        assertEquals("222", call("googleSignIn", "{}").result().optString("id"));
    }

    @Test
    public void aCredentialOfAnotherTypeRejects() {
        CredentialManager.account = new Credential("android.credentials.TYPE_PASSWORD_CREDENTIAL", new Bundle());
        CredentialManager.authorized = true;
        // Any credential type other than a Google ID token rejects, and the message names that
        // type.
        assertEquals("Unexpected credential type: android.credentials.TYPE_PASSWORD_CREDENTIAL",
                call("googleSignIn", "{}").error());
    }
}
