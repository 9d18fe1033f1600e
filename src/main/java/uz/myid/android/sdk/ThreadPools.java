/*
 * Provides helpers for running work off the calling thread. These are a lazily started
 * single-thread pool whose threads set their own Android priority, an Executor that posts to a
 * Handler, a task that runs a Callable and posts the result to a handler, and a blocking call with
 * a timeout. executeWithCallback links the pieces by running a CallbackTask on the given executor,
 * which delivers the result through the handler from HandlerProvider.
 */
package uz.myid.android.sdk;

import android.os.Handler;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class ThreadPools {
    /**
     * Создает экзекьютор с очередью тасков
     * который выполняет только одно задание одновременно
     *
     * @param millis      время ожидания
     * @param name        название thread'а для отладки
     * @param threadsPriority приоритет thread'а
     * @return экзекьотор который подключается к потоку только при необходимости
     */
    public static ThreadPoolExecutor createThreadPool(String name, int threadsPriority, int millis) {
        ThreadFactory threadFactory = new NamedThreadFactory(name, threadsPriority);
        LinkedBlockingDeque<Runnable> workQueue = new LinkedBlockingDeque<>();
        // Core size 0, maximum 1 and an unbounded queue mean at most one worker thread exists and
        // tasks run in submission order. millis must be positive, because allowCoreThreadTimeOut
        // throws IllegalArgumentException for a zero keep-alive.
        ThreadPoolExecutor threadPool =
                new ThreadPoolExecutor(0, 1 ,
                        millis, TimeUnit.MILLISECONDS, workQueue, threadFactory);
        // Позволяет потоку завершаться после простоя
        threadPool.allowCoreThreadTimeOut(true);
        return threadPool;
    }

    public static class NamedThreadFactory implements ThreadFactory {
        public String threadName;
        public int priority;

        public NamedThreadFactory(String threadName, int priority) {
            this.threadName = threadName;
            this.priority = priority;
        }

        @Override
        public Thread newThread(Runnable r) {
            return new PriorityThread(r, threadName, priority);
        }

        /**
         * The priority is set inside run because the one-argument Process.setThreadPriority
         * changes the thread that calls it, which is the new worker here.
         */
        public static class PriorityThread extends Thread {
            public final int priority;

            public PriorityThread(Runnable r, String name, int priority) {
                super(r, name);
                this.priority = priority;
            }

            @Override
            public void run() {
                android.os.Process.setThreadPriority(priority);
                super.run();
            }
        }
    }

    public static Executor handlerExecutor(Handler handler) {
        return new HandlerExecutor(handler);
    }

    public static class HandlerExecutor implements Executor {
        public final Handler handler;

        public HandlerExecutor(Handler handler) {
            this.handler = (Handler) Preconditions6.checkNotNull(handler);
        }

        @Override
        public void execute(Runnable command) {
            // Handler.post returns false when its looper is quitting, and that case is turned into
            // a RejectedExecutionException.
            if (!handler.post((Runnable) Preconditions6.checkNotNull(command))) {
                throw new RejectedExecutionException(handler + " is shutting down");
            }
        }
    }


    /**
     * Выполняет работу в пуле потоков, а по завершению возвращает
     * результат через колбек в поток handler'а
     *
     * @param callable возвращаемый результат выполенния
     * @param callback получает результат (null при ошибке)
     */
    public static void executeWithCallback(Executor executor, Callable callable, ValueConsumer callback) {
        // The handler is fetched on the submitting thread, before the task is queued.
        Handler handler = HandlerProvider.get();
        executor.execute(new CallbackTask(handler, callable, callback));
    }

    /**
     * Задание для потока: вычисляет результат и передает его
     * в колбек через handler
     */
    public static class CallbackTask implements Runnable {

        public Callable callable;
        public ValueConsumer callback;
        public Handler handler;

        public CallbackTask(Handler handler, Callable callable, ValueConsumer consumer) {
            super();
            this.callable = callable;
            this.callback = consumer;
            this.handler = handler;
        }

        @Override
        public void run() {
            // An exception from the callable leaves result as null, so the consumer cannot tell a
            // failure apart from a real null result.
            Object result = null;
            try {
                result = callable.call();
            } catch (Exception e) {
                //Silent
            }
            final ValueConsumer consumer = callback;
            final Object finalResult = result;
            // The consumer runs on the handler's thread whether the call succeeded or failed.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    consumer.accept(finalResult);
                }
            });
        }
    }

    public static Object callWithTimeout(ExecutorService executor, Callable callable, int miliseconds) throws InterruptedException {
        Object result = null;
        // The caller blocks for up to the given number of milliseconds while the task runs on the
        // executor.
        Future future = executor.submit(callable);
        try {
            result = future.get(miliseconds, TimeUnit.MILLISECONDS);
        } catch (ExecutionException e) {
            // The callable's own failure goes to rethrowUnchecked; if that call returns, the
            // method returns null.
            unnamed.Exceptions.rethrowUnchecked(e);
        } catch (InterruptedException e) {
            throw e;
        } catch (TimeoutException e) {
            // A timeout is reported as an InterruptedException with the message "timeout", and the
            // future is left running, not cancelled.
            throw new InterruptedException("timeout");
        }
        return result;
    }
}
