// Stand-in for AndroidX's AppCompatActivity, the activity MainActivity extends.
package g;

import android.app.Activity;
import android.content.Intent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class j_2 extends Activity {
    public final SavedStateController o = new SavedStateController();
    public final List<i_2> contextListeners = new ArrayList<>();
    private final Map<Integer, d.b_2> resultCallbacks = new HashMap<>();
    private int nextRequestCode = 0x10000;

    public static final class SavedStateController {
        public final k.t_2 o = new k.t_2();
    }

    public void h(i_2 listener) {
        contextListeners.add(listener);
    }

    public d.f_2 k(androidx.fragment.app.f0_2 contract, d.b_2 callback) {
        // There is no lifecycle check here; AndroidX throws if a callback is registered after the
        // activity has started.
        int requestCode = nextRequestCode++;
        resultCallbacks.put(requestCode, callback);
        return new d.f_2(this, requestCode, contract);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        d.b_2 callback = resultCallbacks.get(requestCode);
        if (callback != null) {
            // The result Intent is dropped; the ActivityResult in AndroidX carries it.
            callback.e(new d.a_2(resultCode));
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
