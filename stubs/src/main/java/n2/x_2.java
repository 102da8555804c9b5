// Stand-in for Glide model loading: MultiModelLoaderFactory.
package n2;

public class x_2 {
}
