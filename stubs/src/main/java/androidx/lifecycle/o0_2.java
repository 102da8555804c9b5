// Stand-in for AndroidX lifecycle: ViewModelProvider.Factory.
package androidx.lifecycle;

public interface o0_2 {
    m0_2 j(Class modelClass, p1.b_2 extras);
}
