/*
 * Adds one constant, NONE equal to 0, to the inherited contract.
 */
package unnamed;

public interface SentinelConstants extends BaseContract {
  int NONE = 0;
}
