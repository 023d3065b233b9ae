package app.layout;

public class DefaultPathCalculator implements fg {
}
