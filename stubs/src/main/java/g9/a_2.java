// Stand-in for Firebase's LibraryVersion component type.
package g9;

public interface a_2 {
}
