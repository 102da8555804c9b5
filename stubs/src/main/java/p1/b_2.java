// Stand-in for AndroidX lifecycle: CreationExtras.
package p1;

public class b_2 {
}
