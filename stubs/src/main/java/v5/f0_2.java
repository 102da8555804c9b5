// Stand-in for the Play measurement settings: a flag with its default.
package v5;

public class f0_2 {
    public static final f0_2 i0 = new f0_2(30000L);
    public final long defaultValue;

    f0_2(long defaultValue) {
        this.defaultValue = defaultValue;
    }
}
