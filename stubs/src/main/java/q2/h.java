// Stand-in for Glide's image header parser: its Reader.
package q2;

import java.io.IOException;

public interface h {
    long skip(long n) throws IOException;

    int k(int byteCount, byte[] buffer) throws IOException;

    int g() throws IOException;

    short a() throws IOException;
}
