package com.hz.sdk.core.utils.task;

/**
 * A Runnable whose body is work().
 */
public abstract class Worker implements Runnable {

    public abstract void work();

    @Override
    public void run() {
        work();
    }
}
