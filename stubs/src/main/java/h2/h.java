// Stand-in for Glide: Options.
package h2;

public class h {
}
