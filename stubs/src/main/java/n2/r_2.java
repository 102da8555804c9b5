// Stand-in for Glide model loading: ModelLoader.
package n2;

public interface r_2 {
}
