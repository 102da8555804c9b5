// Stand-in for DataTransport's SQLite event store, which is also the guard.
package x3;

public interface i_2 extends d_2, y3.b_2 {
}
