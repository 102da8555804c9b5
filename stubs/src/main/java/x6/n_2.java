// Stand-in for Firebase's Qualified: a component type.
package x6;

public final class n_2 {
    public final Class type;

    private n_2(Class type) {
        this.type = type;
    }

    public static n_2 a(Class type) {
        return new n_2(type);
    }
}
