// Stand-in for Glide's FactoryPools: a pool of a given size fed by a factory.
package d3;

public final class d_2 {
    public final int size;
    public final f4.i_2 factory;

    private d_2(int size, f4.i_2 factory) {
        this.size = size;
        this.factory = factory;
    }

    public static d_2 a(int size, f4.i_2 factory) {
        return new d_2(size, factory);
    }
}
