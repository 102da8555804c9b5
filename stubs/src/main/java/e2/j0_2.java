// Stand-in for Play Billing's broadcast receiver: hands each broadcast it receives to its listener.
package e2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import java.util.function.Consumer;

public class j0_2 extends BroadcastReceiver {
    public final Consumer<Intent> listener;

    public j0_2(Consumer<Intent> listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        listener.accept(intent);
    }
}
