// Stand-in for Play services: a connection token.
package l4;

public class h {
}
