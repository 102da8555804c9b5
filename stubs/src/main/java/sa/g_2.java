// Stand-in for RxJava's Observable.fromIterable: keeps its source.
package sa;

public final class g_2 {
    public final Iterable source;

    public g_2(Iterable source) {
        this.source = source;
    }
}
