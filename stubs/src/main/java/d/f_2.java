// Stand-in for AndroidX's ActivityResultLauncher: starts the request for a result under its request code.
package d;

import android.app.Activity;
import android.content.IntentSender;
import android.os.Bundle;

public class f_2 {
    public final Activity activity;
    public final int requestCode;
    public final androidx.fragment.app.f0_2 contract;

    public f_2(Activity activity, int requestCode, androidx.fragment.app.f0_2 contract) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.contract = contract;
    }

    public void a(Object input, Bundle options) throws IntentSender.SendIntentException {
        g_2 request = (g_2) input;
        // This calls the activity directly, so the result reaches its onActivityResult and a send
        // failure is thrown; AndroidX instead routes both through its registry to the callback.
        activity.startIntentSenderForResult(request.intentSender, requestCode, request.fillInIntent,
                request.flagsMask, request.flagsValues, 0, options);
    }
}
