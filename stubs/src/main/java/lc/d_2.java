// Stand-in for kotlinx.serialization's SerialDescriptor: a kind and element names.
package lc;

public class d_2 {
    public final Object kind;
    public final String[] names;

    public d_2(Object kind, String... names) {
        this.kind = kind;
        this.names = names;
    }

    public Object c() {
        return kind;
    }

    public String e(int index) {
        return names[index];
    }
}
