// Stand-in for Glide's engine job owner.
package j4;

public class h {
}
