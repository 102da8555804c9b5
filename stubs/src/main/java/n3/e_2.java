// Stand-in for Firebase DataTransport's Transformer.
package n3;

public interface e_2 {
    Object apply(Object value);
}
