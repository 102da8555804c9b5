// Stand-in for AndroidX's ActivityResultContracts; kind 3 is StartIntentSenderForResult, the one used here.
package androidx.fragment.app;

public class f0_2 {
    public final int kind;

    public f0_2(int kind) {
        this.kind = kind;
    }
}
