// Stand-in for the Play services Tasks API: OnFailureListener.
package a6;

public interface d_2 {
    void j(Exception e);
}
