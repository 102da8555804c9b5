// Stand-in for AndroidX lifecycle: ViewModel.
package androidx.lifecycle;

public abstract class m0_2 {
}
