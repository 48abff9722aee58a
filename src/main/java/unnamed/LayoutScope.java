/*
 * Gives layout code its density, its maximum size as a long and its layout direction.
 */
package unnamed;

public interface LayoutScope {
    Density getDensity();

    long getMaxSize();

    LayoutDirection getLayoutDirection();
}
