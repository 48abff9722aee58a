package unnamed;

public interface FactoryProvider {
    Lifecycle getFactory();
}
