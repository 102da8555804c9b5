// Stand-in for Glide's array pool: hands out arrays and takes them back for reuse.
package k2;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class f_2 {
    public final List<Object> free = new ArrayList<>();

    public synchronized Object c(int size, Class<?> arrayClass) {
        for (Iterator<Object> it = free.iterator(); it.hasNext(); ) {
            Object array = it.next();
            if (array.getClass() == arrayClass && Array.getLength(array) >= size) {
                it.remove();
                return array;
            }
        }
        return Array.newInstance(arrayClass.getComponentType(), size);
    }

    public synchronized void g(Object array) {
        // The pool has no size limit here; Glide's LruArrayPool evicts arrays past a byte limit.
        free.add(array);
    }
}
