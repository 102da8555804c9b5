// Stand-in for a Play Games API result: a status and, on success, its value.
package p5;

import com.google.android.gms.common.api.Status;

public class l_2 {
    public final Status status;
    public final Object value;

    public l_2(Status status, Object value) {
        this.status = status;
        this.value = value;
    }
}
