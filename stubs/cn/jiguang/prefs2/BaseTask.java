// Stand-in for JPush core's background job base (cn.jiguang.prefs2.BaseTask), which no registry serves: running it
// executes it, and what it throws goes to its WorkerExceptionHandler, which logs it.
package cn.jiguang.prefs2;

public abstract class BaseTask implements Runnable {
    public abstract void execute();

    @Override
    public final void run() {
        try {
            execute();
        } catch (Throwable e) {
            new WorkerExceptionHandler(this).uncaughtException(Thread.currentThread(), e);
        }
    }
}
