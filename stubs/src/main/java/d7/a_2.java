// Stand-in for Crashlytics' report with session id: the id and its file.
package d7;

import java.io.File;

public final class a_2 {
    public final String b;
    public final File c;

    public a_2(String sessionId, File file) {
        this.b = sessionId;
        this.c = file;
    }
}
