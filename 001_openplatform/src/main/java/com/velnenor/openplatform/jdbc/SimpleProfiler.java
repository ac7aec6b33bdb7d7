package com.velnenor.openplatform.jdbc;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.DisposableBean;

/**
 * Queues contexts and writes them out as warnings once cacheSize entries are waiting. The checks
 * run on a pool of two threads, one at a time; destroy shuts the pool down.
 */
public class SimpleProfiler implements JdbcProfiler,Runnable,DisposableBean{
    private static final Logger LOGGER= LoggerFactory.getLogger(SimpleProfiler.class);
    private boolean enabled =true;
    private ExecutorService executorService= Executors.newFixedThreadPool(2);
    private int cacheSize=1000;
    private Queue<JdbcLogContext> logQueue=new ConcurrentLinkedQueue<>();

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        startOrRestartThread();
    }

    public int getCacheSize() {
        return cacheSize;
    }

    /**
     * Changing the size drops everything queued so far before the next check is scheduled.
     */
    public void setCacheSize(int cacheSize) {
        this.cacheSize = cacheSize;
        if(logQueue!=null){
            logQueue.clear();
        }
        startOrRestartThread();
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void log(JdbcLogContext jdbcLogContext) {
        if(!enabled){
            return;
        }
        logQueue.add(jdbcLogContext);
        // Every call schedules a check, but output starts only at cacheSize entries. With the
        // default 1000, the first 999 calls print nothing.
        startOrRestartThread();
    }

    private void startOrRestartThread(){
        // While disabled nothing is scheduled, and queued entries wait until it is enabled again.
        if(enabled) {
            executorService.execute(this);
        }
    }

    @Override
    public synchronized void run() {
        if(logQueue.size()>=cacheSize) {
            // take the size once, polling shrinks the queue
            int size = logQueue.size();
            for (int i = 0; i < size; i++) {
                LOGGER.warn("@@@@@@@@@@@@@" + logQueue.poll() + "@@@@@@@@@@@@@");
            }
        }
    }

    @Override
    public void destroy() {
        executorService.shutdown();
    }
}
