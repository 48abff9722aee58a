/*
 * Key-input node that holds two mutable callbacks and defines no behaviour of its own.
 */
package unnamed;

public final class DualCallbackHolder extends NodeLink implements KeyInputNode {
    public IndexCallback first;
    public IndexCallback second;
}
