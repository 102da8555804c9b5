// Stand-in for the Play measurement logging: the wrapper around its controller.
package v5;

public class i1_2 extends b0.r_2 {
    public i1_2(o1_2 controller) {
        super(controller);
    }
}
