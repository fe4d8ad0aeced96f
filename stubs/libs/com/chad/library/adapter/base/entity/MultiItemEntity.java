/* Stand-in for BaseRecyclerViewAdapterHelper 1.x (com.chad.library.adapter.base.entity): the members this app calls, doing the real work. */
package com.chad.library.adapter.base.entity;

/**
 * Base of a row for BaseMultiItemQuickAdapter: the item type picks the row's layout.
 * Equality takes in the item type, so subclasses' lombok equals (callSuper) includes it.
 */
public class MultiItemEntity {

    protected int itemType;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        return itemType == ((MultiItemEntity) o).itemType;
    }

    @Override
    public int hashCode() {
        return itemType;
    }
}
