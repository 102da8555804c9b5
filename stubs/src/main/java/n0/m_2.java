// Stand-in for AndroidX ContentInfoCompat: its builder.
package n0;

import android.net.Uri;
import android.os.Bundle;

public interface m_2 {
    void setExtras(Bundle extras);

    void n(int flags);

    void c(Uri linkUri);

    f_2 build();
}
