package com.huawei.hmf.tasks;

/**
 * Stands in for HMS (Huawei Mobile Services) for this project: a task complete when made, so a
 * listener added to it runs at once.
 */
public class Task<T> {
    private final T result;
    private final Exception exception;

    /** The work of a task: its value, or the exception it failed with. */
    public interface Work<T> {
        T run() throws Exception;
    }

    private Task(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    /**
     * The work runs at once on the caller's thread and its outcome is kept, so listeners fire
     * inside the add call; an HMS task completes later.
     */
    public static <T> Task<T> call(Work<T> work) {
        try {
            return new Task<>(work.run(), null);
        } catch (Exception e) {
            return new Task<>(null, e);
        }
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public Exception getException() {
        return exception;
    }

    public Task<T> addOnSuccessListener(OnSuccessListener<T> listener) {
        if (exception == null) {
            listener.onSuccess(result);
        }
        return this;
    }

    public Task<T> addOnFailureListener(OnFailureListener listener) {
        if (exception != null) {
            listener.onFailure(exception);
        }
        return this;
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        listener.onComplete(this);
        return this;
    }
}
