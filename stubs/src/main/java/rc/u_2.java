// Stand-in for an HTTP client's Protocol enum.
package rc;

public enum u_2 {
    HTTP_1_0, HTTP_1_1
}
