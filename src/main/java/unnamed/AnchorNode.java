/*
 * Moves the slot editor to the position that its anchor argument resolves to, read as object
 * argument 0.
 */
package unnamed;

public final class AnchorNode extends SlotOperation {
    /**
     * Built with counts 0 and 1, matching apply's single object argument at index 0.
     */
    public static final AnchorNode ANCHOR = new AnchorNode(0, 1, 1);

    @Override
    public void apply(OperationArgs args, UiApplier applier, SlotEditor editor, RememberTracker tracker) {
        SlotAnchor anchor = (SlotAnchor) args.objectAt(0);
        editor.seek(editor.indexOf(anchor));
    }

    @Override
    public String getDisplayName(int index) {
        return IndexUtil.sameIndex(index, 0) ? "anchor" : super.getDisplayName(index);
    }

    public AnchorNode(int intCount, int objectCount, int code) {
        super(intCount, objectCount, code);
    }
}
