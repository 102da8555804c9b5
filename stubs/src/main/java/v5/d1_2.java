// Stand-in for the Play measurement store: the saved deep link and its time.
package v5;

public class d1_2 {
    public final StoredString H = new StoredString();
    public final c1 I = new c1();

    public static class StoredString {
        public String value;

        public void o(String value) {
            this.value = value;
        }
    }
}
