// Stand-in for Firebase's ComponentFactory.
package x6;

public interface d_2 {
    Object d(com.google.android.gms.internal.measurement.ib_2 container);
}
