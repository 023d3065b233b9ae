/*
 * Tracks a wall-clock deadline in milliseconds. A limit of zero or less means no deadline, and
 * isDone also reports true once the current thread is interrupted.
 */
package app.base;

public final class Progress {
    private final long deadline;

    private Progress( long deadline ) {
        this.deadline = deadline;
    }

    public static Progress of( long timeLimitMillis ) {
        return new Progress( timeLimitMillis > 0 ? System.currentTimeMillis() + timeLimitMillis : Long.MAX_VALUE );
    }

    public boolean isDone() {
        return Thread.currentThread().isInterrupted() || System.currentTimeMillis() > deadline;
    }
}
