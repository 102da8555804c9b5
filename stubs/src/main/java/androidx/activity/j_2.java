// Stand-in for an AndroidX Runnable: runs the action it is given (the sign-in timeout).
package androidx.activity;

public final class j_2 implements Runnable {
    public final Runnable action;

    public j_2(Runnable action) {
        this.action = action;
    }

    @Override
    public void run() {
        action.run();
    }
}
