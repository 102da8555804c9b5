// Stand-in for Glide model loading: ModelLoaderFactory.
package n2;

public interface s_2 {
    r_2 i(x_2 factory);
}
