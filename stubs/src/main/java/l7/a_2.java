// Stand-in for AndroidX ContentInfoCompat's platform wrapper: holds the framework ContentInfo.
package l7;

import android.view.ContentInfo;

public class a_2 {
    public final ContentInfo info;

    public a_2(ContentInfo info) {
        this.info = info;
    }
}
