// Stand-in: Guava's ImmutableSet, as SingleElementSet names it: asList (createList), copyIntoArray (copyInto)
// and isPartialView beside the set's members. Written in Java so that subclasses override size() itself.
package unnamed;

import java.util.AbstractSet;

public abstract class ImmutableBase extends AbstractSet<Object> {
    public abstract FrozenList createList();

    public abstract int copyInto(int index, Object[] array);

    public abstract boolean isPartialView();
}
