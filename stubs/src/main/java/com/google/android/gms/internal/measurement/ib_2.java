// Stand-in for Firebase's ComponentContainer: the set of components of a type.
package com.google.android.gms.internal.measurement;

import java.util.Set;

public interface ib_2 {
    Set e(x6.n_2 type);
}
