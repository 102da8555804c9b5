// Stand-in for Glide: Encoder.
package h2;

import java.io.File;

public interface b_2 {
    boolean m(Object data, File file, h options);
}
