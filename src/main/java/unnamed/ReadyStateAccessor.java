/*
 * Reports readiness as the active flag of the owner reached through the held handle, cast to
 * NodeLink.
 */
package unnamed;

public final class ReadyStateAccessor implements ReadinessSource {
   public final NodeHandle player;

   public ReadyStateAccessor(NodeHandle player) {
      this.player = player;
   }

   @Override
   public final boolean isReady() {
      return ((NodeLink) this.player).owner.active;
   }
}
