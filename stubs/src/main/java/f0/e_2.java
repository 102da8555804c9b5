// Stand-in for AndroidX ContentInfoCompat's API 31 helpers: hand the work to ContentInfo.Builder.
package f0;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

public final class e_2 {
    public static ContentInfo.Builder i(ClipData clip, int source) {
        return new ContentInfo.Builder(clip, source);
    }

    public static void s(ContentInfo.Builder builder, Bundle extras) {
        builder.setExtras(extras);
    }

    public static void q(ContentInfo.Builder builder, int flags) {
        builder.setFlags(flags);
    }

    public static void r(ContentInfo.Builder builder, Uri linkUri) {
        builder.setLinkUri(linkUri);
    }
}
