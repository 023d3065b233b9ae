package app.layout;

public interface jN {
}
