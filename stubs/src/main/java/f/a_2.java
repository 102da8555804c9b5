// Stand-in for AppCompat's R.styleable: the AppCompatImageView attributes (framework attributes stand in for src, srcCompat, tint, tintMode).
package f;

public final class a_2 {
    public static final int[] f = {android.R.attr.id, android.R.attr.src, android.R.attr.tint, android.R.attr.tintMode};
}
