// Stand-in for DataTransport's clean-up critical section: cleans the event store.
package a7;

public final class a_2 implements Runnable {
    private final x3.d_2 store;

    public a_2(int kind, x3.d_2 store) {
        this.store = store;
    }

    @Override
    public void run() {
        store.cleanUp();
    }
}
