// Stand-in for AndroidX lifecycle: the saved-state handles view model.
package androidx.lifecycle;

public class k0_2 extends m0_2 {
}
