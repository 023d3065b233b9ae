/*
 * Carries an evaluator and a time limit as one pair, both fixed at construction.
 */
package app.solver;

class Context {
    private final Evaluator evaluator;
    private final long timeLimit;

    Context( Evaluator evaluator, long timeLimit ) {
        this.evaluator = evaluator;
        this.timeLimit = timeLimit;
    }

    Evaluator getEvaluator() {
        return evaluator;
    }

    long getTimeLimit() {
        return timeLimit;
    }
}
