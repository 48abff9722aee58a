package unnamed;

public interface LifecycleOwner {
    Lifecycle getFactory();
}
