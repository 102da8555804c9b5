// Stand-in for OkHttp's Protocol enum.
package y9;

public enum k_2 {
    HTTP_1_0, HTTP_1_1
}
