/*
 * Turns the asynchronous HTTPCallback into a blocking call. The HTTP side calls onResponse or
 * onFailure, which store the result and call completed to wake the thread waiting in getResponse.
 * That thread waits on a shared lock for up to 120000 ms in total. The mWaiting flag is never set
 * back to true, so each instance serves one request.
 */
package com.quatalin.hce.http;

import com.quatalin.hce.dao.SequenceDecoder;
import com.quatalin.hce.internal.card.StringDecryptor;

public final class SynchronousHTTPCallback implements HTTPCallback {
    /**
     * Monitor for both the wait in getResponse and the notifyAll in completed.
     */
    private final Object lock = new Object();
    /**
     * Cleared on completion, timeout or a failed wait, which ends the loop in getResponse.
     */
    private boolean mWaiting = true;
    private HTTPResponse response = null;
    private HTTPException exception = null;

    /**
     * Clearing the flag and notifying under the same lock ensures a waiter can't miss the signal
     * between its check and its wait.
     */
    private void completed() {
        synchronized (this.lock) {
            this.mWaiting = false;
            try {
                this.lock.notifyAll();
            } catch (IllegalMonitorStateException e) {
                int seed;
                this.exception = new HTTPException(HTTPException.Reason.Unknown, e.getClass().getName() + SequenceDecoder.subSequence((seed = SequenceDecoder.subSequence()) * 5 % seed != 0 ? StringDecryptor.decrypt(126, "") : "", -22) + e.getMessage());
            }
        }
    }

    public HTTPResponse getResponse() throws HTTPException {
        synchronized (this.lock) {
            // The deadline is fixed once, so wakeups before completion can't stretch the total;
            // woken after 50000 ms, the thread waits only the remaining 70000.
            long deadline = System.currentTimeMillis() + 120000L;
            while (this.mWaiting) {
                long remaining = deadline - System.currentTimeMillis();
                // On timeout a Timeout HTTPException is recorded and the loop ends.
                if (remaining <= 0) {
                    this.exception = new HTTPException(HTTPException.Reason.Timeout, "No response within 120000 ms");
                    this.mWaiting = false;
                    break;
                }
                try {
                    // wait releases the lock, which lets completed enter its synchronized block.
                    this.lock.wait(remaining);
                } catch (Exception e) {
                    int seed;
                    this.exception = new HTTPException(HTTPException.Reason.Timeout, e.getClass().getName() + StringDecryptor.decrypt(2583, (seed = StringDecryptor.randomKey()) * 4 % seed != 0 ? SequenceDecoder.subSequence("", 24) : "") + e.getMessage());
                    this.mWaiting = false;
                }
            }
        }
        // A recorded exception takes precedence over any stored response.
        HTTPException pending = this.exception;
        if (pending != null) {
            throw pending;
        }
        return this.response;
    }

    @Override
    public void onFailure(HTTPException exception) {
        try {
            // The field is written before completed takes the lock, so the lock handoff makes the
            // value visible to the thread woken in getResponse.
            this.exception = exception;
            completed();
        } catch (SynchronousHTTPCallbackNullPointerException unused) {
        }
    }

    @Override
    public void onResponse(HTTPResponse response) {
        try {
            this.response = response;
            completed();
        } catch (SynchronousHTTPCallbackNullPointerException unused) {
        }
    }
}
