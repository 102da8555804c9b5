// Stand-in for DataTransport's reschedule critical section: hands the job and attempt to the work scheduler.
package w3;

public final class e_2 implements Runnable {
    private final l7.c_2 owner;
    private final q3.i_2 target;
    private final int attempt;

    public e_2(l7.c_2 owner, q3.i_2 target, int attempt) {
        this.owner = owner;
        this.target = target;
        this.attempt = attempt;
    }

    @Override
    public void run() {
        ((n0.j_2) owner.d).y(target, attempt, false);
    }
}
