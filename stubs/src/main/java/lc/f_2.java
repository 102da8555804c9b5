// Stand-in for kotlinx.serialization's StructureKind: the list kind.
package lc;

public final class f_2 {
    public static final f_2 c = new f_2();
}
