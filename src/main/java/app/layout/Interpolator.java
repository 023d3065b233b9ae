/*
 * Blends linearly from startValue at progress 0 to endValue at progress 1; evaluate and
 * currentValue compute the same result. Example: 10 to 20 at 0.25 gives 12.5. Progress is not
 * clamped, so 1.5 gives 25.
 */
package app.layout;

final class Interpolator implements ProgressValue {
    private final double startValue;
    private final double endValue;
    private double progress = 0.0;

    public Interpolator(double startValue, double endValue) {
        this.startValue = startValue;
        this.endValue = endValue;
    }

    public void setProgress(double progress) {
        this.progress = progress;
    }

    public double evaluate() {
        return startValue * (1.0 - progress) + endValue * progress;
    }

    public double currentValue() {
        return startValue * (1.0 - progress) + endValue * progress;
    }

}
