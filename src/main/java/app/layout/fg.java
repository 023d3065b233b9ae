package app.layout;

public interface fg {
}
