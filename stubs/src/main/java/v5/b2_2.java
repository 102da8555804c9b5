// Stand-in for the Play measurement consent settings: maps a consent character to its state.
package v5;

public final class b2_2 {
    public static y1_2 e(char c) {
        switch (c) {
            case '0': return y1_2.DENIED;
            case '1': return y1_2.GRANTED;
            default: return y1_2.UNINITIALIZED;
        }
    }
}
