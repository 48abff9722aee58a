package unnamed;

public interface FactoryProvider {
    ComponentFactory getFactory();
}
